/*
 * Listens to an animation and, once it finishes, hands the sprite captured at construction to the
 * owning FinalBossSprite through scheduleSpriteRemoval. The frame-change, loop and start callbacks
 * do nothing.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

final class AnimationFinishListener implements IAnimationListener {
	private final AnimatedSprite sprite;
	final FinalBossSprite outer;
	
	AnimationFinishListener(FinalBossSprite finalBossSprite, final AnimatedSprite sprite) {
		outer = finalBossSprite;
		this.sprite = sprite;
	}

	@Override
	public final void onAnimationFinished(AnimatedSprite arg0) {
		// Passes the sprite given to the constructor, not the callback argument.
		outer.scheduleSpriteRemoval(sprite);
	}

	@Override
	public final void onAnimationFrameChanged(AnimatedSprite arg0, int arg1,
			int arg2) {	}

	@Override
	public final void onAnimationLoopFinished(AnimatedSprite arg0, int arg1,
			int arg2) {}

	@Override
	public final void onAnimationStarted(AnimatedSprite arg0, int arg1) {
	}

}
