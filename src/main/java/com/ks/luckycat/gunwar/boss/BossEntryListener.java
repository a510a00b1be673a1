/*
 * Handles Boss7Sprite's entry move: it shows the boss as the move starts and, once the move ends,
 * schedules the first attack and a leftward step.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.util.modifier.IModifier;

final class BossEntryListener implements IEntityModifierListener {
    final Boss7Sprite owner;

    BossEntryListener(Boss7Sprite owner) {
        this.owner = owner;
    }

    @Override
    public final void onModifierStarted(IModifier<IEntity> iModifier, IEntity item) {
        this.owner.setVisible(true);
    }

    @Override
    public final void onModifierFinished(IModifier<IEntity> iModifier, IEntity item) {
        this.owner.scheduleWarmup();
        // Moves 110 px left over 5 s; BossPatrolListener starts the endless sweep when that step
        // ends.
        this.owner.registerEntityModifier(new MoveByModifier(5.0f, -110.0f, 0.0f, new BossPatrolListener(this.owner)));
    }
}
