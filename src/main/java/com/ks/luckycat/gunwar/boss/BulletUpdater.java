package com.ks.luckycat.gunwar.boss;

import com.engine.extension.entity.sprite.Bullet;
import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Runs each frame. The bullet leaves cachedList at once, and detaching waits for the update
 * thread.
 */
final class BulletUpdater implements IUpdateHandler {
	private final Bullet bullet;
	final BossSprite2 owner;
	
	BulletUpdater(BossSprite2 o, Bullet b) {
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
