/*
 * Removes a GunEnemy hit explosion once its animation finishes, through removeSprite with a null
 * handler since none was registered. The other callbacks are empty.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

final class GunEnemyExplosionListener implements IAnimationListener {
	final GunEnemy enemy;
	private final AnimatedSprite sprite;
	
	GunEnemyExplosionListener(GunEnemy gunEnemy, AnimatedSprite ae) {
		enemy = gunEnemy;
		sprite = ae;
	}

	@Override
	public final void onAnimationFinished(AnimatedSprite arg0) {
		// Uses the effect captured at construction, not the callback argument.
		enemy.removeSprite(sprite, null);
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
