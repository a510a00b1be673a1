package com.ks.luckycat.gunwar.boss;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;

/**
 * Runs on the update thread. It hides, detaches and freezes the sprite and clears its modifiers,
 * so no queued movement runs afterwards.
 */
final class FinalBossPartRemoveSpriteTask implements Runnable {
	
	final FinalBossPart owner;
	
	FinalBossPartRemoveSpriteTask(FinalBossPart owner2, Sprite sprite, IUpdateHandler updateHandler) {
		owner = owner2;
		this.sprite = sprite;
		this.handler = updateHandler;
	}

	private final Sprite sprite;
	private final IUpdateHandler handler;

	@Override
	public final void run() {
		this.sprite.setVisible(false);
		this.sprite.detachSelf();
		this.sprite.setIgnoreUpdate(true);
		this.sprite.clearEntityModifiers();
		// The handler is null for sprites with none of their own, such as hit bursts and the
		// defeated FinalBossPart.
		if (handler != null)
			sprite.unregisterUpdateHandler(this.handler);
	}
}
