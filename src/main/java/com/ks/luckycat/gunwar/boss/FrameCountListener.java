package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

/**
 * Each finished explosion advances bombCount. The seventh finish puts it at 7, which marks the boss
 * finished, removes the boss itself and removes pending breakTask callbacks.
 */
final class FrameCountListener implements IAnimationListener {

	final Boss1Sprite owner;
	
	FrameCountListener(Boss1Sprite boss, AnimatedSprite animatedSprite) {
		owner = boss;
		this.sprite = animatedSprite;
	}

	private final AnimatedSprite sprite;

	@Override
	public final void onAnimationFinished(AnimatedSprite animatedSprite) {
		Boss1Sprite.removeSprite(owner, this.sprite);
		owner.bombCount += 1;
		if (owner.bombCount > 6) {
			owner.finished = true;
			Boss1Sprite.removeSprite(owner, owner.self);
			owner.handler.removeCallbacks(owner.breakTask);
		}
	}

	@Override
	public final void onAnimationFrameChanged(
			AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
	}

	@Override
	public final void onAnimationLoopFinished(
			AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
	}

	@Override
	public final void onAnimationStarted(AnimatedSprite animatedSprite,
			int initialLoopCount) {
	}
}
