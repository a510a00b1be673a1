/*
 * Checks a Boss2Part bullet on each frame. Contact with the player queues its removal and plays
 * the player's death animation. Leaving the camera view also queues removal, even before the move
 * ends.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;

final class BossBulletUpdateHandler implements IUpdateHandler {
	final Boss2Part part;
	private final Sprite bullet;
	
	
	BossBulletUpdateHandler(Boss2Part part, Sprite bullet2) {
		this.part = part;
		this.bullet = bullet2;
	}

	@Override
	public final void onUpdate(float arg0) {
		if (bullet.collidesWith(GameStage.player)) {
			part.removeSprite(bullet, this);
			GameStage.player.playDeathAnimation();
		}
		
		// Removal here can come before the MoveModifier finishes.
		if (!GameStage.camera.isRectangularShapeVisible(bullet)) {
			part.removeSprite(bullet, this);
		}
	}

	@Override
	public final void reset() {}

}
