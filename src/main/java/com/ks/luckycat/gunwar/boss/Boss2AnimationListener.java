/*
 * Handles the end of each explosion animation started by Boss2BombRunnable. It queues that
 * explosion sprite for removal on the engine's update thread and counts the explosion in the
 * boss's bombCount. After the seventh, it marks the boss ready to leave, queues the boss sprite
 * itself for removal and cancels any pending bomb post on the boss handler.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.ui.activity.BaseGameActivity;

final class Boss2AnimationListener implements AnimatedSprite.IAnimationListener {
	final Boss2Sprite owner;
	private final AnimatedSprite sprite;

	Boss2AnimationListener(Boss2Sprite boss2Sprite, AnimatedSprite animatedSprite) {
		owner = boss2Sprite;
		sprite = animatedSprite;
	}

	@Override
	public void onAnimationStarted(
			AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
	}

	@Override
	public void onAnimationFrameChanged(
			AnimatedSprite pAnimatedSprite,
			int pOldFrameIndex, int pNewFrameIndex) {
	}

	@Override
	public void onAnimationLoopFinished(
			AnimatedSprite pAnimatedSprite,
			int pRemainingLoopCount, int pInitialLoopCount) {
	}

	@Override
	public void onAnimationFinished(
			AnimatedSprite pAnimatedSprite) {
		((BaseGameActivity) GameStage.appContext).runOnUpdateThread(new Boss2RemoveSpriteRunnable(owner, sprite));
		owner.bombCount++;

		// bombCount starts at zero, so this holds from the seventh finished explosion on.
		if (owner.bombCount > 6) {
			owner.readyToLeave = true;

			// remove the boss itself after the last explosion
			((BaseGameActivity) GameStage.appContext)
					.runOnUpdateThread(new Boss2RemoveSpriteRunnable(owner, owner.self));

			owner.handler.removeCallbacks(owner.bombRunnable);
		}
	}
}
