/*
 * Chains a Turret's muzzle flash to its missile. The flash becomes visible when its animation
 * starts. When the animation finishes, the flash is removed and the owner fires the missile.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

final class FlashListener implements IAnimationListener {
	
	final Turret owner;
	private final AnimatedSprite sprite;
	
	FlashListener(final Turret owner, final AnimatedSprite sprite) {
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
		// Turret.showMuzzleFlash creates the flash hidden, so it appears only once its frames
		// play.
		sprite.setVisible(true);
	}

}
