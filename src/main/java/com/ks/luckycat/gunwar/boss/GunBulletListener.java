/*
 * Movement listener for GunTurret's aimed shot: it picks the firing sound by slot when the
 * sequence starts and, at the end of the final move, queues the bullet's removal with its updater
 * and drops it from GameStage.cachedList.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;
import org.andengine.entity.sprite.AnimatedSprite;

final class GunBulletListener implements IEntityModifierListener {

    private final AnimatedSprite sprite;
    private final IUpdateHandler handler;
    final GunTurret owner;

    GunBulletListener(GunTurret owner, AnimatedSprite sprite, IUpdateHandler handler) {
        this.owner = owner;
        this.sprite = sprite;
        this.handler = handler;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        // Slots 1 and 2 use BOSS_PAO; any other slot, including 3, uses GUN2.
        if (owner.slot == 1 || owner.slot == 2)
            owner.sound.playSound(SoundId.BOSS_PAO);
        else
            owner.sound.playSound(SoundId.GUN2);
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        owner.removeSprite(sprite, handler);

        // Pairs with the add in GunTurret.fire.
        GameStage.cachedList.remove(sprite);
    }
}
