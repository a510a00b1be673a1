package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.BodyUtils;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

/**
 * Once the arm animation ends, spawns the laser, its damage check, and a thread that removes it
 * after 2 s.
 */
final class LaserListener implements IAnimationListener {
	final Boss5Sprite owner;
	
	LaserListener(Boss5Sprite o) {
		owner = o;
	}
	
	@Override
	public final void onAnimationFinished(AnimatedSprite arg0) {
		// the laser reaches from the boss's fire down to the bottom of the screen
		AnimatedSprite laser = new AnimatedSprite(0,0, GameTextures.getInstance().bossFiveFireBullet, owner.getVertexBufferObjectManager());
		laser.setHeight(GameStage.screenHeight-owner.head.getY());
	    float[] nums = BodyUtils.getOffsetPosition(owner.getWidth(), owner.getHeight(), laser.getWidth(), laser.getHeight(), 0);
		// Its top edge is at the fire, so it reaches down over the boss to the bottom of the screen.
		laser.setPosition(nums[0],owner.head.getY());
		owner.attachChild(laser);
		laser.animate(100);
		
    	// The same updater instance goes to LaserThread so the cleanup can unregister it.
    	final IUpdateHandler damage = new LaserDamage(owner, laser);
    	laser.registerUpdateHandler(damage);
    	
    	LaserThread t = new LaserThread(owner, laser, damage);
    	t.start();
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
