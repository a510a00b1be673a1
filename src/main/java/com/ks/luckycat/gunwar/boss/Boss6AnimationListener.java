/*
 * Handles the end of one Boss6Sprite explosion animation: the finished sprite goes to the owner's
 * scheduleSpriteRemoval, the owner's hitCount grows by one, and the seventh finish ends the boss.
 * The start, frame and loop callbacks do nothing.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

final class Boss6AnimationListener implements IAnimationListener {
    final Boss6Sprite owner;
    private final AnimatedSprite sprite;

    Boss6AnimationListener(Boss6Sprite owner, AnimatedSprite animatedSprite) {
        this.owner = owner;
        this.sprite = animatedSprite;
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
    }

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
        this.owner.scheduleSpriteRemoval(this.sprite);
        Boss6Sprite boss = this.owner;
        // hitCount lives on the owner and is shared with Boss6ExplosionTicker, which keeps posting
        // endTask only while the count is at most 7.
        boss.hitCount++;
        // The seventh finished animation (hitCount reaches 7) sets exploded, removes the owner
        // itself and cancels any pending endTask.
        if (this.owner.hitCount > 6) {
            this.owner.exploded = true;
            this.owner.scheduleSpriteRemoval(this.owner.self);
            this.owner.handler.removeCallbacks(this.owner.endTask);
        }
    }
}
