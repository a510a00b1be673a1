/*
 * Performs one step of the explosion chain on a beaten Boss4Sprite. It picks a texture, plays a
 * sound, and attaches an explosion at a pseudo-random spot, animated with a BombAnimationListener.
 * It then reposts itself 800 ms later while hitCount allows.
 */
package com.ks.luckycat.gunwar.boss;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

final class BombRepeatTask implements Runnable {
	final Boss4Sprite owner;

	BombRepeatTask(Boss4Sprite owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		// 多次小爆炸
		TiledTextureRegion bomb = GameTextures.getInstance().effectSmallBomb;
		if (owner.hitCount == 6) { // 当第7次爆炸时用大的
			bomb = GameTextures.getInstance().effectBigBomb;
		}		
		SoundEffects.playSound(SoundId.BOMB2);
		
		// The float remainder keeps the sign of nextInt, so each coordinate falls between minus
		// and plus the boss's size and the explosion can start left of or above the boss.
		float bombX = new Random().nextInt() % owner.getWidth();
		float bombY = new Random().nextInt() % owner.getHeight();
		AnimatedSprite effect = new AnimatedSprite(
				bombX,
				bombY,
				bomb,
				owner.getVertexBufferObjectManager());
		owner.attachChild(effect);
		effect.animate(50, 0, new BombAnimationListener(owner, effect));
		
		// hitCount only grows in BombAnimationListener as animations end, so posting continues
		// until that listener cancels bombTask.
		if (owner.hitCount <= 7)
		    owner.handler.postDelayed(owner.bombTask, 800);
		else 
			owner.handler.removeCallbacks(owner.bombTask);
	}
}
