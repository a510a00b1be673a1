/*
 * Chains a Cannon's muzzle flash to its missile. The flash becomes visible when its animation
 * starts. When the animation finishes, the flash is removed and the owner fires the missile.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

final class CannonFlashListener implements IAnimationListener {
	
	final Cannon owner;
	private final AnimatedSprite sprite;
	CannonFlashListener(final Cannon owner, final AnimatedSprite sprite) {
		this.owner = owner;
		this.sprite = sprite;
	}

	@Override
	public void onAnimationFinished(AnimatedSprite arg0) {
		owner.removeSprite(sprite, null);
		owner.fireMissile();
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite arg0, int arg1, int arg2) { }

	@Override
	public void onAnimationLoopFinished(AnimatedSprite arg0, int arg1, int arg2) { }

	@Override
	public void onAnimationStarted(AnimatedSprite arg0, int arg1) {
		// showMuzzleFlash creates the flash hidden, so it appears only once its frames begin
		// playing.
		sprite.setVisible(true);
	}

}
