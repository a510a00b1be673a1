/*
 * Checks a GunEnemy bullet on each frame. Player contact queues its removal and plays the player's
 * death animation. Leaving the camera view also queues removal.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;

final class BulletUpdateHandler implements IUpdateHandler {
	private final Sprite bullet;
	final GunEnemy enemy;
	
	BulletUpdateHandler(GunEnemy gunEnemy, Sprite bullet2) {
		enemy = gunEnemy;
		bullet = bullet2;
	}

	@Override
	public final void onUpdate(float arg0) {
		if (bullet.collidesWith(GameStage.player)) {
			enemy.removeSprite(bullet, this);
			GameStage.player.playDeathAnimation();
		}
		
		if (!GameStage.camera.isRectangularShapeVisible(bullet)) {
			enemy.removeSprite(bullet, this);
		}
	}

	@Override
	public final void reset() {}

}
