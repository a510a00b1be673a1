package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.sprite.Sprite;

/**
 * Removes a sprite on the update thread. Once the boss is finished, every removal also signals the
 * boss's handler.
 */
final class Boss1HideSpriteTask implements Runnable {

	final Boss1Sprite owner;
	Boss1HideSpriteTask(Boss1Sprite boss, Sprite sprite) {
		owner = boss;
		this.sprite = sprite;
	}

	private final Sprite sprite;

	@Override
	public final void run() {
		this.sprite.setVisible(false);
		this.sprite.detachSelf();
		this.sprite.setIgnoreUpdate(true);
		this.sprite.clearEntityModifiers();
		// message 4 tells the boss's handler that the destruction sequence is over
		if (owner.finished)
			owner.handler.sendEmptyMessage(4);
	}
}
