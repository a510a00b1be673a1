/*
 * Removes a Turret's hit explosion once its animation ends. It posts the removal through
 * Turret.removeSprite with no update handler, since explosions carry none. The other three
 * animation callbacks do nothing.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

final class TurretExplosionListener implements IAnimationListener {
	
	final Turret owner;
	private final AnimatedSprite sprite;
	
	TurretExplosionListener(final Turret owner, final AnimatedSprite sprite) {
		this.owner = owner;
		this.sprite = sprite;
	}

	@Override
	public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
		// With a null handler the task only hides and detaches the explosion, stops its updates
		// and clears its modifiers.
		owner.removeSprite(this.sprite, null);
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
			int pOldFrameIndex, int pNewFrameIndex) { }

	@Override
	public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
			int pRemainingLoopCount,
			int pInitialLoopCount) { }

	@Override
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) { }
	
}
