/*
 * Checks a Boss2Part missile on each frame. On player contact, or on leaving the camera view, it
 * takes the missile out of GameStage.cachedList and queues its removal. Contact also plays the
 * player's death animation.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;

final class BossMissileUpdateHandler implements IUpdateHandler {
	final Boss2Part part;
	private final AnimatedSprite bullet;
	
	
	BossMissileUpdateHandler(Boss2Part part, AnimatedSprite bullet2) {
		this.part = part;
		this.bullet = bullet2;
	}

	@Override
	public final void onUpdate(float arg0) {
		if (bullet.collidesWith(GameStage.player)) {
			// Drops the missile from cachedList before the deferred detach runs.
			GameStage.cachedList.remove(bullet);
			part.removeSprite(bullet, this);
			GameStage.player.playDeathAnimation();
		}
		
		if (!GameStage.camera.isRectangularShapeVisible(bullet)) {
			GameStage.cachedList.remove(bullet);
			part.removeSprite(bullet, this);
		}
	}

	@Override
	public final void reset() {}

}
