/*
 * Runnable run on the engine update thread that hides a sprite, drops its children and removes it
 * from its parent.
 */
package com.ks.luckycat.gunwar.stage;

import org.andengine.entity.sprite.Sprite;

final class HideSpriteRunnable implements Runnable {
	private final Sprite target;
	final StoreStage store;
	HideSpriteRunnable(final StoreStage store, final Sprite target){
		this.store = store;
		this.target = target;
	}
	@Override
	public final void run() {
		target.setVisible(false);
		target.detachChildren();
		target.detachSelf();
	}
}
