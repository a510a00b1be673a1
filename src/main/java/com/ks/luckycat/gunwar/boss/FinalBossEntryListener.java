/*
 * Handles FinalBossSprite's descent after the guard falls. As the move starts, it plays the
 * BOSS8_1 sound and shows the boss. When the move ends, it lets the main part's volleys begin and
 * starts an endless sweep.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

final class FinalBossEntryListener implements IEntityModifierListener {
    final FinalBossSprite owner;

    FinalBossEntryListener(FinalBossSprite owner) {
        this.owner = owner;
    }

    @Override
    public final void onModifierStarted(IModifier<IEntity> iModifier, IEntity item) {
        SoundEffects.playSound(SoundId.BOSS8_1);
        this.owner.setVisible(true);
    }

    @Override
    public final void onModifierFinished(IModifier<IEntity> iModifier, IEntity item) {
        this.owner.entered = true;
        // Moves left by 1024 minus the width over 4 s, then back by the same distance; a width of
        // 300 gives 724 px each way.
        this.owner.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveByModifier(4.0f, -(1024.0f - this.owner.getWidth()), 0.0f), new MoveByModifier(4.0f, 1024.0f - this.owner.getWidth(), 0.0f))));
    }
}
