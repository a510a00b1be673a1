package com.ks.luckycat.gunwar.boss;

import com.engine.extension.entity.sprite.Bullet;
import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Per-frame check for one bullet. It is removed through its owner when it hits the player or
 * leaves the camera view.
 */
final class BulletCollisionUpdater implements IUpdateHandler {
    private final Bullet sprite;
    final Cannon owner;

    BulletCollisionUpdater(Cannon owner, Bullet sprite) {
        this.owner = owner;
        this.sprite = sprite;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (sprite.collidesWith(GameStage.player)) {
            owner.removeSprite(sprite, this);
            GameStage.player.playDeathAnimation();
        }

        if (!GameStage.camera.isRectangularShapeVisible(sprite)) {
            owner.removeSprite(sprite, this);
        }
    }

    @Override
    public void reset() {
    }
}
