/*
 * Per-frame handler on one Boss5Sprite bullet. A collision with the player triggers the player's
 * death animation, and either a hit or leaving the camera drops the bullet from cachedList and
 * queues its removal along with this handler.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.entity.sprite.AnimatedSprite;

final class BulletUpdater implements IUpdateHandler {
	private final AnimatedSprite bullet;
	final Boss5Sprite owner;
	
	BulletUpdater(Boss5Sprite o, AnimatedSprite b) {
		owner = o;
		bullet = b;
	}
	
	@Override
	public final void onUpdate(float pSecondsElapsed) {
		if(bullet.collidesWith(GameStage.player)) {
			GameStage.cachedList.remove(bullet);
        	((BaseGameActivity) GameStage.appContext).runOnUpdateThread(new SpriteCleanup(owner, bullet, this));
        	GameStage.player.playDeathAnimation();
		}
		
		// Bullets that leave the camera view are dropped the same way as a hit, just without
		// playDeathAnimation.
		if(!GameStage.camera.isRectangularShapeVisible(bullet)) {
			GameStage.cachedList.remove(bullet);
			((BaseGameActivity) GameStage.appContext).runOnUpdateThread(new SpriteCleanup(owner, bullet, this));
		}
	}

	@Override
	public final void reset() {
	}

}
