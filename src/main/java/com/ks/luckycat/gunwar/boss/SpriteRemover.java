/*
 * Removal runnable for Boss4Sprite. It hides and detaches a sprite, stops its updates and
 * modifiers, and sends message 4 to the owner's handler once owner.defeated is set.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.sprite.Sprite;

final class SpriteRemover implements Runnable {
	private final Sprite sprite;
	
	final Boss4Sprite owner;
	
	SpriteRemover(Boss4Sprite o, Sprite s) {
		owner = o;
		sprite = s;
	}
	
	@Override
	public final void run() {
		sprite.setVisible(false);
		sprite.detachSelf();
		sprite.setIgnoreUpdate(true);
	    sprite.clearEntityModifiers();
        if(owner.defeated) owner.handler.sendEmptyMessage(4);
	}	
}
