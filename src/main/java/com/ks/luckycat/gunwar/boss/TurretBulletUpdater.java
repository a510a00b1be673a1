/*
 * Checks a Turret shell each frame. When the shell touches the player, it is removed and the
 * player's death animation plays. When the shell leaves the camera view, it is removed as well.
 * Both paths drop it from cachedList and pass this updater to removeSprite so it gets
 * unregistered.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;

final class TurretBulletUpdater implements IUpdateHandler {
	
	final Turret owner;
	private final AnimatedSprite bullet;
	
	TurretBulletUpdater(final Turret owner, final AnimatedSprite bullet) {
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
