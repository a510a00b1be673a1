/*
 * Movement listener for GunTurret.fireStraight: it plays BOSS_PAO when the leftward move starts
 * and, when the 3 s move ends, queues the bullet's removal together with its straight-shot
 * updater.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;
import org.andengine.entity.sprite.AnimatedSprite;

final class StraightBulletListener implements IEntityModifierListener {

    private final AnimatedSprite sprite;
    private final IUpdateHandler handler;
    final GunTurret owner;

    StraightBulletListener(GunTurret owner, AnimatedSprite sprite, IUpdateHandler handler) {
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
        // No cachedList update is needed, as fireStraight never adds this bullet.
        owner.removeSprite(sprite, handler);
    }
}
