/*
 * Returns an enemy to tile 0 when its hit animation ends; takeDamage attaches this listener for
 * pao2 and pao3. The other three callbacks are left empty because only the finish event is
 * handled.
 */
package com.ks.luckycat.gunwar.enemy;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

final class IdleAnimListener implements IAnimationListener {
	final EnemySprite owner;

	IdleAnimListener(EnemySprite owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
		owner.setCurrentTileIndex(0);
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
	}

	@Override
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
	}

}
