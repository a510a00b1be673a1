/*
 * Runs after an enemy's death animation ends. It queues two SpriteRemovalTask runs on the engine
 * update thread: one removes the death sprite, the other removes the enemy together with its
 * update handler. It then stops the enemy's attack loops and makes it skip updates.
 */
package com.ks.luckycat.gunwar.enemy;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.ui.activity.BaseGameActivity;

import com.ks.luckycat.gunwar.stage.GameStage;

final class ExplosionListener implements IAnimationListener {
	final EnemySprite owner;
	private final AnimatedSprite deathSprite; // 保存怪物死亡动画

	ExplosionListener(EnemySprite owner, AnimatedSprite deathSprite) {
		this.owner = owner;
		this.deathSprite = deathSprite;
	}

	@Override
	public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

		// 1.post runnable to remove the death sprite
		((BaseGameActivity) GameStage.appContext).runOnUpdateThread(new SpriteRemovalTask(owner, deathSprite, null));

		// 2.post runnable to remove the enemy and its update handler
		((BaseGameActivity) GameStage.appContext).runOnUpdateThread(new SpriteRemovalTask(owner, owner, owner.updateHandler));

		// stopAttacks removes the pending handler runnables, so no further shots or steps are
		// posted for the removed enemy.
		if (owner.health <= 0) {
			owner.stopAttacks();
			owner.setIgnoreUpdate(true);
		}
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
	}

	@Override
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
	}

}
