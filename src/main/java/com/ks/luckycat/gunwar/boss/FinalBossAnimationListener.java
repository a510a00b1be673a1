/*
 * Handles the end of one bomb animation on FinalBossSprite: the bomb goes to
 * scheduleSpriteRemoval, animationCount grows, and the seventh finish marks the boss exploded and
 * removes it. The start, frame and loop callbacks do nothing.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

final class FinalBossAnimationListener implements IAnimationListener {
    final FinalBossSprite owner;
    private final AnimatedSprite sprite;

    FinalBossAnimationListener(FinalBossSprite owner, AnimatedSprite animatedSprite) {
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
        FinalBossSprite finalBossSprite = this.owner;
        finalBossSprite.animationCount++;
        if (this.owner.animationCount > 6) {
            this.owner.exploded = true;
            this.owner.scheduleSpriteRemoval(this.owner.self);
            // exploded is set first so that the owner's despawn task sends message 4. Removing
            // explosionTask cancels the next bomb already posted.
            this.owner.handler.removeCallbacks(this.owner.explosionTask);
        }
    }
}
