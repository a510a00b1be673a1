/*
 * Checks a Turret missile each frame. Touching the player removes the missile and plays the
 * player's death animation, and leaving the camera view removes it. It does not touch
 * GameStage.cachedList, since fireMissile never adds missiles there.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;

final class StraightBulletUpdater implements IUpdateHandler {
	
	final Turret owner;
	private final AnimatedSprite bullet;
	
	StraightBulletUpdater(final Turret owner, final AnimatedSprite bullet) {
		this.owner = owner;
		this.bullet = bullet;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (bullet.collidesWith(GameStage.player)) {
        	owner.removeSprite(bullet, this);
            GameStage.player.playDeathAnimation();
        }
		if(!GameStage.camera.isRectangularShapeVisible(bullet)) {
        	owner.removeSprite(bullet, this);
        }
	}

	@Override
	public void reset() {
		
	}

}
