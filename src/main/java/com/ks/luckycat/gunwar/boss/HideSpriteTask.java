/*
 * Update-thread task that hides and detaches a sprite, stops its updates and clears its modifiers;
 * if the Boss3Sprite owner is ready to leave, it then sends message 4 to the owner's handler.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.sprite.Sprite;

final class HideSpriteTask implements Runnable {
	final Boss3Sprite owner;
	private final Sprite sprite;

	HideSpriteTask(Boss3Sprite owner, Sprite sprite) {
		super();
		this.owner = owner;
		this.sprite = sprite;
	}

	@Override
	public final void run() {
		sprite.setVisible(false);
		sprite.detachSelf();
		sprite.setIgnoreUpdate(true);
		sprite.clearEntityModifiers();
		
		if (owner.readyToLeave) {
			owner.handler.sendEmptyMessage(4);
		}
	}
}
