/*
 * Hides and detaches a sprite and stops its updates and modifiers; Boss2AnimationListener runs it
 * on the update thread. Once the boss is ready to leave, each run also sends message 4 to the boss
 * handler.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.sprite.Sprite;

final class Boss2RemoveSpriteRunnable implements Runnable {
	final Boss2Sprite owner;
	private final Sprite sprite;

	Boss2RemoveSpriteRunnable(Boss2Sprite boss2Sprite,
			Sprite pAnimatedSprite) {
		owner = boss2Sprite;
		sprite = pAnimatedSprite;
	}

	@Override
	public void run() {
		sprite.setVisible(false);
		sprite.detachSelf();
		sprite.setIgnoreUpdate(true);
		sprite.clearEntityModifiers();

		if (owner.readyToLeave) {
			owner.handler.sendEmptyMessage(4);
		}
	}
}
