/*
 * Per-frame check for a FinalBossPart.fireSpread bullet. If it touches the player or leaves the
 * camera view, it is taken out of GameStage.cachedList and queued for removal; a hit also plays
 * the death animation.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;

final class SpreadShotHandler implements IUpdateHandler {

	final FinalBossPart owner;
	
	SpreadShotHandler(FinalBossPart owner, AnimatedSprite sprite) {
		this.owner = owner;
		this.sprite = sprite;
	}

	private final AnimatedSprite sprite;

	@Override
	public final void onUpdate(float secondsElapsed) {
		if (sprite.collidesWith(GameStage.player))
		{
			// The bullet leaves the list at once, while the detach waits for the update thread.
			GameStage.cachedList.remove(this.sprite);
			owner.hideSprite(this.sprite, this);
			GameStage.player.playDeathAnimation();
		}
		
		if (!GameStage.camera.isRectangularShapeVisible(this.sprite)) {
			{
				GameStage.cachedList.remove(this.sprite);
				owner.hideSprite(this.sprite, this);
			}
		}
	}

	@Override
	public final void reset() {
	}
}
