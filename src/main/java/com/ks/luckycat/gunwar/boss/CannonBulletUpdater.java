package com.ks.luckycat.gunwar.boss;

import com.engine.extension.entity.sprite.Bullet;
import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * A per-frame check for shells from Cannon.fire. It drops the shell from cachedList and removes it
 * on hitting the player, who takes a hit, or on leaving the camera view.
 */
final class CannonBulletUpdater implements IUpdateHandler {
	
	final Cannon owner;
	private final Bullet bullet;
	
	CannonBulletUpdater(final Cannon owner, final Bullet bullet) {
		this.owner = owner;
		this.bullet = bullet;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (bullet.collidesWith(GameStage.player)) {
        	GameStage.cachedList.remove(bullet);
        	owner.removeSprite(bullet, this);
            GameStage.player.playDeathAnimation();
        }
		if(!GameStage.camera.isRectangularShapeVisible(bullet)) {
			GameStage.cachedList.remove(bullet);
        	owner.removeSprite(bullet, this);
        }
	}

	@Override
	public void reset() {
		
	}

}
