/*
 * Animation listener that links a CannonTurret muzzle flash to its arc shot: the flash becomes
 * visible when its animation starts, and when the animation finishes the flash is queued for
 * removal and the turret's fireArc is called.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

final class CannonTurretFlashListener implements IAnimationListener {
    private final AnimatedSprite sprite;
    final CannonTurret owner;

    CannonTurretFlashListener(CannonTurret owner, AnimatedSprite sprite) {
        this.owner = owner;
        this.sprite = sprite;
    }

    @Override
    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
        sprite.setVisible(true);
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
                                        int pInitialLoopCount) {
    }

    @Override
    public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
        // No handler is registered on the flash, so null is passed.
        owner.removeSprite(sprite, null);
        owner.fireArc();
    }
}
