/*
 * Runnable that takes a sprite off the scene. It hides, detaches and freezes the sprite, then
 * clears its modifiers.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;

final class GunEnemySpriteRemover implements Runnable {
	private final Sprite sprite;
	final GunEnemy enemy;
	
	private final IUpdateHandler handler;
	
	GunEnemySpriteRemover(GunEnemy gunEnemy, Sprite sp, IUpdateHandler handler2) {
		enemy = gunEnemy;
		sprite = sp;
		handler = handler2;
	}

	@Override
	public final void run() {
		sprite.setVisible(false);
		sprite.detachSelf();
		sprite.setIgnoreUpdate(true);
		sprite.clearEntityModifiers();
		
		// A null handler skips only the unregister step.
		if (handler != null) {
			sprite.unregisterUpdateHandler(handler);
		}
	}

}
