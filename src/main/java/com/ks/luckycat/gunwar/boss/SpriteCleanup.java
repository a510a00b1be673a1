/*
 * Runnable that the Boss5Sprite listeners and threads queue onto the update thread. It takes a
 * sprite off the scene and, when given one, unregisters its update handler, and each run also
 * checks the boss's health.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;

final class SpriteCleanup implements Runnable {
	private final Sprite sprite;
	private final IUpdateHandler handler;
	
	final Boss5Sprite owner;
	
	SpriteCleanup(Boss5Sprite o, Sprite s, IUpdateHandler h) {
		owner = o;
		sprite = s;
		handler = h;		
	}
	
	@Override
	public final void run() {
		sprite.setVisible(false);
		sprite.detachSelf();
		sprite.setIgnoreUpdate(true);
	    sprite.clearEntityModifiers();
	    if (handler != null) sprite.unregisterUpdateHandler(handler);
	    // Every run after health drops to zero or below cancels attackTask, whatever sprite it
	    // removes.
	    if (owner.health <= 0) {
	    	owner.cancelScheduled();
	    	// tell the stage once the boss itself is gone
            if(owner.dead) owner.handler.sendEmptyMessage(4);
	    }
	}	
}
