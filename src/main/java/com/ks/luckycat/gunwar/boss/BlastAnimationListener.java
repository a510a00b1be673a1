/*
 * Ends one death blast of Boss5Sprite. When the blast's animation finishes, the blast is removed
 * on the update thread and hitCount grows by one, and the seventh finished blast finishes the boss
 * itself.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.ui.activity.BaseGameActivity;

final class BlastAnimationListener implements IAnimationListener {		
	private final AnimatedSprite blast;
	

	final Boss5Sprite owner;
	
	BlastAnimationListener(Boss5Sprite o, AnimatedSprite e) {
		owner = o;
		blast = e;
	}
	
	@Override
	public final void onAnimationFinished(AnimatedSprite arg0) {
		((BaseGameActivity) GameStage.appContext).runOnUpdateThread(new SpriteCleanup(owner, blast, null));
		owner.hitCount++;
		// hitCount starts at 0. Counts 1 to 6 only remove the blast. Count 7 sets dead, queues
		// removal of the boss through owner.self, whose SpriteCleanup then messages the handler,
		// and drops any pending bombTask.
		if (owner.hitCount > 6) {
			owner.dead = true;
			
		    ((BaseGameActivity) GameStage.appContext).runOnUpdateThread(new SpriteCleanup(owner, owner.self, null));
			owner.handler.removeCallbacks(owner.bombTask);
		}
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
