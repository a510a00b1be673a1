/*
 * Listens to a boss shot's movement modifier: when the modifier starts it plays the BOSS_PAO sound
 * through the owning Cannon, and when it finishes it hands the bullet and its per-frame handler
 * back to the Cannon for removal.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;
import org.andengine.entity.sprite.AnimatedSprite;

final class BossShotListener implements IEntityModifierListener {

    private final AnimatedSprite sprite;
    /**
     * Handler registered on the same bullet, passed along so that removal can unregister it too.
     */
    private final IUpdateHandler handler;
    final Cannon owner;

    BossShotListener(Cannon owner, AnimatedSprite sprite, IUpdateHandler handler) {
        this.owner = owner;
        this.sprite = sprite;
        this.handler = handler;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        owner.sound.playSound(SoundId.BOSS_PAO);
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        owner.removeSprite(sprite, handler);
    }
}
