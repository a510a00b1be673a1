/*
 * Runs each frame on a bullet from FinalBossPart.fireDirect. If the bullet touches the player, it
 * is queued for removal and the death animation plays. If it leaves the camera view, it is queued
 * for removal too.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;

final class ArcShotHandler implements IUpdateHandler {

	final FinalBossPart owner;
	
	ArcShotHandler(FinalBossPart owner, AnimatedSprite bullet) {
		this.owner = owner;
		this.sprite = bullet;
	}

	private final AnimatedSprite sprite;

	@Override
	public final void onUpdate(float secondsElapsed) {
		if (sprite.collidesWith(GameStage.player)) {
			// The removal is queued for the engine's update thread rather than done here.
			owner.hideSprite(this.sprite, this);
			GameStage.player.playDeathAnimation();
		}
		if (!GameStage.camera.isRectangularShapeVisible(this.sprite)) {
			{
				owner.hideSprite(this.sprite, this);
			}
		}
	}

	@Override
	public final void reset() {
	}
}
