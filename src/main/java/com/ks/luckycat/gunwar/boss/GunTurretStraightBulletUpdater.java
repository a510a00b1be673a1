package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;

/**
 * Per-frame check for a straight shot. A hit calls playDeathAnimation but leaves the bullet in
 * place; the bullet is removed only when it leaves the view.
 */
final class GunTurretStraightBulletUpdater implements IUpdateHandler {
    private final AnimatedSprite sprite;
    final GunTurret owner;

    GunTurretStraightBulletUpdater(GunTurret owner, AnimatedSprite sprite) {
        this.owner = owner;
        this.sprite = sprite;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {

        if (sprite.collidesWith(GameStage.player)) {
            GameStage.player.playDeathAnimation();
        }

        if (!GameStage.camera
                .isRectangularShapeVisible(sprite)) {
            owner.removeSprite(sprite, this);
        }
    }

    @Override
    public void reset() {
    }
}
