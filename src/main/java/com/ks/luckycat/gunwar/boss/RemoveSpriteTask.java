/*
 * Runs on the update thread when posted by Turret.removeSprite. It hides and detaches the sprite,
 * stops its updates, clears its modifiers, and unregisters the given update handler when one is
 * passed.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;

final class RemoveSpriteTask implements Runnable {
	
	final Turret owner;
	private final Sprite sprite;
	private final IUpdateHandler handler;
	
	RemoveSpriteTask(final Turret owner, final Sprite sprite, final IUpdateHandler handler) {
		this.owner = owner;
		this.sprite = sprite;
		this.handler = handler;
	}

	@Override
	public void run() {
		sprite.setVisible(false);
		sprite.detachSelf();
		sprite.setIgnoreUpdate(true);
		sprite.clearEntityModifiers();
		// Null for explosions, flashes and the turret itself.
		if (handler != null) {
		      sprite.unregisterUpdateHandler(handler);
		}
	}

}
