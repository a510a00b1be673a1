/*
 * Posted as bombTask once health reaches zero. Each run plays a sound, attaches one explosion at a
 * random spot on the boss and reposts itself every 800 ms, while BlastAnimationListener counts the
 * blasts that have finished.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

final class BombStarter implements Runnable {
	final Boss5Sprite owner;
	
	BombStarter(Boss5Sprite o) {
		owner = o;
	}
	
	@Override
	public final void run() {
		TiledTextureRegion e = GameTextures.getInstance().effectSmallBomb;
		// the final blast uses the big explosion
		if (owner.hitCount == 6) e = GameTextures.getInstance().effectBigBomb;

        SoundEffects.playSound(SoundId.BOMB2);
		// Random.nextInt() may be negative, so each offset lies between minus and plus the boss's
		// width or height, measured from its top-left.
		float xx = (new Random().nextInt() % owner.getWidth());
		float yy =  (new Random().nextInt() % owner.getHeight());
		AnimatedSprite blast = new AnimatedSprite(xx, yy, e, owner.getVertexBufferObjectManager());
		owner.attachChild(blast);
		blast.animate(50,0, new BlastAnimationListener(owner, blast));
		// This line stops reposting only after more than seven blasts have finished, and at seven
		// BlastAnimationListener already removes the pending bombTask.
		if (owner.hitCount <= 7) {
			owner.handler.postDelayed(owner.bombTask, 800);
		} else {
			owner.handler.removeCallbacks(owner.bombTask);
		}
	}	
}
