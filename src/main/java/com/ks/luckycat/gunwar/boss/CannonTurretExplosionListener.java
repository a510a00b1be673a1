/*
 * Animation callback that hands a finished explosion back to its CannonTurret for removal. The
 * turret and the sprite are fixed at construction, and only the finish event acts on them.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

/**
 * Removes a hit explosion from the cannon turret once its animation finishes; the other animation
 * callbacks do nothing.
 */
final class CannonTurretExplosionListener implements IAnimationListener {
    private final AnimatedSprite sprite;
    final CannonTurret owner;

    CannonTurretExplosionListener(CannonTurret owner, AnimatedSprite sprite) {
        this.owner = owner;
        this.sprite = sprite;
    }

    @Override
    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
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
        // Removes the sprite stored at construction rather than pAnimatedSprite, and passes null
        // as the update handler argument.
        owner.removeSprite(sprite, null);
    }
}
