/*
 * Spawns one explosion at a random point on the boss and reposts itself on the boss handler every
 * 400 ms. This forms the death chain that Boss3Sprite.updateDamage starts, and
 * Boss3AnimationListener counts the finished explosions and ends it.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

final class Boss3BombRunnable implements Runnable {
	final Boss3Sprite owner;

	Boss3BombRunnable(Boss3Sprite boss3Sprite) {
		owner = boss3Sprite;
	}

	@Override
	public void run() {
		TiledTextureRegion region = GameTextures.getInstance().effectSmallBomb;

		if (owner.bombCount == 6) {
			region =GameTextures.getInstance().effectBigBomb;
		}

		SoundEffects.playSound(SoundId.BOMB2);

		// nextInt() can be negative and % keeps its sign, so each coordinate lies between minus
		// and plus the boss size; -1234567 % 300 gives -67.
		float x = new Random().nextInt() % owner.getWidth(), y = new Random()
				.nextInt() % owner.getHeight();

		AnimatedSprite sprite = new AnimatedSprite(x, y, region,
				owner.getVertexBufferObjectManager());
		owner.attachChild(sprite);

		sprite.animate(50, 0, new Boss3AnimationListener(owner, sprite));

		if (owner.bombCount <= 7) {
			owner.handler.postDelayed(owner.bombRunnable, 400);
		} else {
			owner.handler.removeCallbacks(owner.bombRunnable);
		}
	}
}
