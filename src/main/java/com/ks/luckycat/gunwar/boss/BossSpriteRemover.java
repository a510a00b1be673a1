/*
 * Queued on the update thread by Boss2Part.removeSprite to retire a sprite. The sprite is hidden,
 * detached from its parent, excluded from updates and cleared of modifiers. When a handler was
 * given, it is also unregistered.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;

final class BossSpriteRemover implements Runnable {
	private final Sprite sprite;
	final Boss2Part part;
	private final IUpdateHandler handler;
	
	
	BossSpriteRemover(Boss2Part part, Sprite sp, IUpdateHandler handler2) {
		this.part = part;
		this.sprite = sp;
		this.handler = handler2;
	}

	@Override
	public final void run() {
		sprite.setVisible(false);
		sprite.detachSelf();
		sprite.setIgnoreUpdate(true);
		sprite.clearEntityModifiers();
		
		// The handler is null for explosion effects and for the part itself.
		if (handler != null) sprite.unregisterUpdateHandler(handler);
	}

}
