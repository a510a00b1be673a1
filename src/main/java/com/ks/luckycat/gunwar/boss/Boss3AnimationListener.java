/*
 * Handles the end of each explosion animation started by Boss3BombRunnable. It queues a
 * HideSpriteTask for that explosion on the engine's update thread and counts the explosion in the
 * boss's bombCount. After the seventh, it marks the boss ready to leave, queues a HideSpriteTask
 * for the boss itself and cancels pending bomb posts.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.ui.activity.BaseGameActivity;

final class Boss3AnimationListener implements AnimatedSprite.IAnimationListener {
	final Boss3Sprite owner;
	private final AnimatedSprite sprite;

	Boss3AnimationListener(Boss3Sprite boss3Sprite, AnimatedSprite animatedSprite) {
		owner = boss3Sprite;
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
		((BaseGameActivity) GameStage.appContext).runOnUpdateThread(new HideSpriteTask(owner, sprite));
		owner.bombCount++;

		// bombCount starts at zero, so this holds from the seventh finished explosion on.
		if (owner.bombCount > 6) {
			owner.readyToLeave = true;

			// remove the boss itself after the last explosion
			((BaseGameActivity) GameStage.appContext)
					.runOnUpdateThread(new HideSpriteTask(owner, owner.self));

			owner.handler.removeCallbacks(owner.bombRunnable);
		}
	}
}
