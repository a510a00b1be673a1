/*
 * Per-frame check for a CannonTurret bullet. If it touches the player, it is removed through the
 * turret and the death animation plays. If it leaves the camera view, it is removed too.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;

final class ShotHitHandler implements IUpdateHandler {

	final CannonTurret owner;
	
	ShotHitHandler(CannonTurret owner, AnimatedSprite sprite) {
		this.owner = owner;
		this.sprite = sprite;
	}

	private final AnimatedSprite sprite;

	@Override
	public final void onUpdate(float secondsElapsed) {
		if (sprite.collidesWith(GameStage.player)) {
			// Passing this handler lets the turret deal with it along with the bullet.
			owner.removeSprite(this.sprite, this);
			GameStage.player.playDeathAnimation();
		}
		if (!GameStage.camera.isRectangularShapeVisible(this.sprite)) {
			owner.removeSprite(this.sprite, this);
		}
	}

	@Override
	public final void reset() {
	}
}
