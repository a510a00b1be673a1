/*
 * Per-frame check on an aimed CannonTurret bullet: a hit on the player drops the bullet from
 * cachedList, queues its removal with this updater and plays the player's death animation, while
 * leaving the camera view drops and removes it without the death animation.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;

final class CannonTurretBulletUpdater implements IUpdateHandler {
    private final AnimatedSprite sprite;
    final CannonTurret owner;

    CannonTurretBulletUpdater(CannonTurret owner, AnimatedSprite sprite) {
        this.owner = owner;
        this.sprite = sprite;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (sprite.collidesWith(GameStage.player)) {
            // cachedList is updated at once here, while the detach waits for the update thread.
            GameStage.cachedList.remove(sprite);
            owner.removeSprite(sprite, this);
            GameStage.player.playDeathAnimation();
        }

        if (!GameStage.camera
                .isRectangularShapeVisible(sprite)) {
            GameStage.cachedList.remove(sprite);
            owner.removeSprite(sprite, this);
        }
    }

    @Override
    public void reset() {
    }
}
