/*
 * Keeps a Boss5Sprite laser on screen for 2 seconds on its own thread. It then queues the laser's
 * removal with its damage handler, hides the fire sprite that VolleyStarter showed and schedules
 * the next burst 3 seconds later.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.ui.activity.BaseGameActivity;

final class LaserThread extends Thread {
	private final AnimatedSprite sprite;
	private final IUpdateHandler handler;
	
	final Boss5Sprite owner;
	
	LaserThread(Boss5Sprite o, AnimatedSprite s, IUpdateHandler h) {
		super();
		owner = o;
		sprite = s;
		handler = h;
	}
	
	@Override
	public final void run() {
		try {
			sleep(2000);
			((BaseGameActivity) GameStage.appContext).runOnUpdateThread(new SpriteCleanup(owner, sprite, handler));
			owner.head.setVisible(false);
			// Bursts resume unless the game was paused or left meanwhile; startAttack resumes them.
			if (!GameStage.paused) {
				// Any attackTask already posted is removed before reposting, so the bursts do not
				// double up.
				owner.handler.removeCallbacks(owner.attackTask);
				owner.handler.postDelayed(owner.attackTask, 3000);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
