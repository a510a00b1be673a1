/*
 * Drives one firing animation of a GunEnemy: the enemy shows when the animation starts. When it
 * ends, the enemy returns to tile 0 and fires a bullet, and types 1 and 2 then hide again.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

final class TileAnimationListener implements IAnimationListener {

	final Boss1Sprite owner;
	
	TileAnimationListener(Boss1Sprite boss, GunEnemy gunEnemy) {
		owner = boss;
		this.sprite = gunEnemy;
	}

	private final GunEnemy sprite;

	@Override
	public final void onAnimationFinished(AnimatedSprite animatedSprite) {
		// Resetting to tile 0 leaves the enemy on its first frame before it fires.
		this.sprite.setCurrentTileIndex(0);
		this.sprite.fireBullet();
		if (sprite.type==1||sprite.type==2)
			this.sprite.setVisible(false);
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
		this.sprite.setVisible(true);
	}
}
