/*
 * Update handler that LaserListener registers on the laser sprite. LaserThread later passes it to
 * SpriteCleanup, which unregisters it when the laser is removed.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;

/**
 * Calls playDeathAnimation on every frame of overlap, not once per laser.
 */
final class LaserDamage implements IUpdateHandler {
	private final AnimatedSprite sprite;
	
	final Boss5Sprite owner;
	
	LaserDamage(Boss5Sprite o, AnimatedSprite s) {
        owner = o;
        sprite = s;
	}
	
	@Override
	public final void onUpdate(float pSecondsElapsed) {
    	// A hidden laser never counts as a hit, whatever it overlaps.
    	if(sprite.isVisible() && sprite.collidesWith(GameStage.player)) {	
            GameStage.player.playDeathAnimation();
    	}
	}

	@Override
	public final void reset() {
	}

}
