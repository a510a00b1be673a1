/*
 * Once Boss7Sprite's 110 px step left ends, starts its endless side-to-side sweep.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

final class BossPatrolListener implements IEntityModifierListener {
    final Boss7Sprite owner;

    BossPatrolListener(Boss7Sprite owner) {
        this.owner = owner;
    }

    @Override
    public final void onModifierStarted(IModifier<IEntity> iModifier, IEntity item) {
    }

    @Override
    public final void onModifierFinished(IModifier<IEntity> iModifier, IEntity item) {
        // Each leg moves by screenWidth minus the boss width over 7 s, right and then back left,
        // so each loop ends where it began; screenWidth 800 and width 300 give 500 px each way.
        this.owner.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveByModifier(7.0f, (float) (GameStage.screenWidth - this.owner.getWidth()), 0.0f), new MoveByModifier(7.0f, (float) (-(GameStage.screenWidth - this.owner.getWidth())), 0.0f))));
    }
}
