/*
 * Per-frame check for a Cannon bullet: touching the player removes the bullet through the Cannon
 * and plays the player's death animation, and leaving the camera view removes it as well.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;

final class BulletCollisionUpdater implements IUpdateHandler {
    private final AnimatedSprite sprite;
    final Cannon owner;

    BulletCollisionUpdater(Cannon owner, AnimatedSprite sprite) {
        this.owner = owner;
        this.sprite = sprite;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        // collidesWith compares the bullet with the player entity held statically on GameStage.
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
