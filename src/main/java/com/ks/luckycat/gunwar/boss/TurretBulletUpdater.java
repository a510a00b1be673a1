package com.ks.luckycat.gunwar.boss;

import com.engine.extension.entity.sprite.Bullet;
import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * A per-frame check for shells from Turret.fire. It removes the shell when it hits the player, who
 * then takes a hit, or when it leaves the camera view.
 */
final class TurretBulletUpdater implements IUpdateHandler {
	
	final Turret owner;
	private final Bullet bullet;
	
	TurretBulletUpdater(final Turret owner, final Bullet bullet) {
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
