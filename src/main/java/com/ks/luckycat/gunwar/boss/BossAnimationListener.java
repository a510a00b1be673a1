/*
 * Handles the end of one bomb animation on Boss7Sprite: the bomb sprite is despawned on the update
 * thread, animationCount grows, and on the seventh finish the boss itself is despawned. The start,
 * frame and loop callbacks do nothing.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.ui.activity.BaseGameActivity;

final class BossAnimationListener implements IAnimationListener {
    final Boss7Sprite owner;
    private final AnimatedSprite sprite;

    BossAnimationListener(Boss7Sprite owner, AnimatedSprite animatedSprite) {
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
        ((BaseGameActivity) GameStage.appContext).runOnUpdateThread(new BossDespawnTask(this.owner, this.sprite));
        Boss7Sprite boss = this.owner;
        boss.animationCount++;
        // exploded is set before the owner's despawn task is queued, so that task sends message 4.
        // Removing explosionTask cancels the tick already posted for 800 ms later.
        if (this.owner.animationCount > 6) {
            this.owner.exploded = true;
            ((BaseGameActivity) GameStage.appContext).runOnUpdateThread(new BossDespawnTask(this.owner, this.owner.self));
            this.owner.handler.removeCallbacks(this.owner.explosionTask);
        }
    }
}
