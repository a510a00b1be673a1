package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

/**
 * Removes a hit burst through the owning FinalBossPart's update-thread queue once its single playthrough
 * ends. The other animation callbacks need no action.
 */
final class ShotAnimationListener implements IAnimationListener {

	final FinalBossPart owner;
	
	ShotAnimationListener(FinalBossPart owner2, AnimatedSprite animatedSprite) {
		owner = owner2;
		this.sprite = animatedSprite;
	}

	private final AnimatedSprite sprite;

	@Override
	public final void onAnimationFinished(AnimatedSprite animatedSprite) {
		owner.hideSprite(this.sprite, null);
	}

	@Override
	public final void onAnimationFrameChanged(AnimatedSprite animatedSprite,
			int oldFrameIndex, int newFrameIndex) {
	}

	@Override
	public final void onAnimationLoopFinished(AnimatedSprite animatedSprite,
			int remainingLoopCount, int initialLoopCount) {
	}

	@Override
	public final void onAnimationStarted(AnimatedSprite animatedSprite,
			int initialLoopCount) {
	}
}
