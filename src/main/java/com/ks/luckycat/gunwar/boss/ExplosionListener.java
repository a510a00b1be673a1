/*
 * Removes a Boss5Sprite hit effect created by takeDamage once its animation finishes, by queuing
 * SpriteCleanup on the update thread with no update handler.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.ui.activity.BaseGameActivity;

final class ExplosionListener implements IAnimationListener {
	private final AnimatedSprite sprite;
	
	final Boss5Sprite owner;
	
	ExplosionListener(Boss5Sprite o, AnimatedSprite s) {
		owner = o;
		sprite = s;
	}

	/**
	 * SpriteCleanup also checks the boss's health, so an effect that ends after health falls to
	 * zero also cancels the pending burst task.
	 */
	@Override
	public final void onAnimationFinished(AnimatedSprite arg0) {
	    ((BaseGameActivity) GameStage.appContext).runOnUpdateThread(new SpriteCleanup(owner, sprite, null));
	}

	@Override
	public final void onAnimationFrameChanged(AnimatedSprite arg0, int arg1,
			int arg2) {
	}

	@Override
	public final void onAnimationLoopFinished(AnimatedSprite arg0, int arg1,
			int arg2) {
	}

	@Override
	public final void onAnimationStarted(AnimatedSprite arg0, int arg1) {
	}
}
