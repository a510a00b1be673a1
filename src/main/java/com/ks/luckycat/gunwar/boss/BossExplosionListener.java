/*
 * Removes a Boss2Part hit explosion from the part once its animation finishes; the other callbacks
 * are empty. The handler passed is null because no update handler was registered on the effect.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

final class BossExplosionListener implements IAnimationListener {
	private final AnimatedSprite sprite;
	final Boss2Part part;
		
	
	BossExplosionListener(Boss2Part part, AnimatedSprite ae) {
		this.part = part;
		this.sprite = ae;
	}

	@Override
	public final void onAnimationFinished(AnimatedSprite arg0) {
		// Uses the effect captured at construction.
		part.removeSprite(sprite, null);
	}

	@Override
	public final void onAnimationFrameChanged(AnimatedSprite arg0, int arg1,
			int arg2) {}

	@Override
	public final void onAnimationLoopFinished(AnimatedSprite arg0, int arg1,
			int arg2) {}

	@Override
	public final void onAnimationStarted(AnimatedSprite arg0, int arg1) {
	}

}
