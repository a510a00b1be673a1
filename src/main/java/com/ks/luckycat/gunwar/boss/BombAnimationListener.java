/*
 * Handles the end of one Boss4Sprite explosion animation. The explosion sprite is removed on the
 * engine's update thread and the hit is counted. After more than six hits, the boss is marked
 * defeated and removed, and further bomb posts are cancelled. BombRepeatTask creates one such
 * listener for each explosion it spawns.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.ui.activity.BaseGameActivity;

final class BombAnimationListener implements IAnimationListener {
	final Boss4Sprite owner;
	private final AnimatedSprite sprite;

	BombAnimationListener(Boss4Sprite owner, AnimatedSprite sprite) {
		super();
		this.owner = owner;
		this.sprite = sprite;
	}

	@Override
	public final void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
		// 释放
		((BaseGameActivity)GameStage.appContext).
		runOnUpdateThread(new SpriteRemover(owner, this.sprite));
		
		owner.hitCount++;  // 计数器加1
		
		// The seventh finished explosion raises hitCount to 7 and trips this check; removing
		// bombTask cancels the post BombRepeatTask queued, since it reposts while hitCount is at
		// most 7.
		if (owner.hitCount > 6) { // 被击败
			owner.defeated = true;
			((BaseGameActivity)GameStage.appContext).
			runOnUpdateThread(new SpriteRemover(owner, owner.self));
			
			owner.handler.removeCallbacks(owner.bombTask); 
		}
	}

	@Override
	public final void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
	}

	@Override
	public final void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
	}

	@Override
	public final void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
	}
}
