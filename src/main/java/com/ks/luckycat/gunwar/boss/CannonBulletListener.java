/*
 * Movement listener for a CannonTurret aimed shot: the GUN2 sound plays when the modifier sequence
 * starts, and on finish the bullet is queued for removal with its per-frame updater and dropped
 * from GameStage.cachedList, undoing the add made when the shot was fired.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;
import org.andengine.entity.sprite.AnimatedSprite;

final class CannonBulletListener implements IEntityModifierListener {

    private final AnimatedSprite sprite;
    /**
     * The CannonTurretBulletUpdater on this bullet, unregistered during removal.
     */
    private final IUpdateHandler handler;
    final CannonTurret owner;

    CannonBulletListener(CannonTurret owner, AnimatedSprite sprite, IUpdateHandler handler) {
        this.owner = owner;
        this.sprite = sprite;
        this.handler = handler;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        owner.sound.playSound(SoundId.GUN2);
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        owner.removeSprite(sprite, handler);
        GameStage.cachedList.remove(sprite);
    }
}
