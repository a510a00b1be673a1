/*
 * Controls the second boss. The constructor plays a warning and posts the init runnable, attacks
 * repeat on the handler until stopped, and once every part is flagged destroyed a bomb chain runs
 * and the boss is detached. All timing goes through the shared Handler, and posts are cancelled
 * with removeCallbacks on the same runnable objects.
 */
package com.ks.luckycat.gunwar.boss;

import android.os.Handler;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public final class Boss2Sprite extends AnimatedSprite {
	Boss2Part leftPart, upperPart, lowerPart;
	private final int firstType = 1, secondType = 2, thirdType = 3;
	public boolean leftDestroyed, rightDestroyed, centerDestroyed,
			readyToLeave = false;
	Handler handler;
	private Runnable initRunnable = new Boss2InitRunnable(this);
	Runnable attackRunnable = new Boss2AttackRunnable(this), bombRunnable = new Boss2BombRunnable(this);
	int bombCount = 0;
	Boss2Sprite self;
	SoundEffects soundManager;

	public Boss2Sprite(ITiledTextureRegion mainTexture,
			VertexBufferObjectManager pVertexBufferObjectManager,
			Handler handler, SoundEffects smanager) {
		super(0, 0, mainTexture, pVertexBufferObjectManager);
		this.handler = handler;
		// self is this boss, and the init runnable passes it to each part.
		this.self = this;
		soundManager = smanager;
		SoundEffects.playSound(SoundId.WARNING);
		handler.postDelayed(initRunnable, 2000);
	}

	/**
	 * Only drops a pending post; an attack thread that is already running reposts itself unless
	 * GameStage.paused is set.
	 */
	public final void stopAttack() {
		handler.removeCallbacks(attackRunnable);
	}

	public final void startAttack() {
		handler.postDelayed(attackRunnable, 1000);
	}

	public final void onAllPartsDestroyed() {
		// Does nothing until all three part flags are set.
		if (leftDestroyed && rightDestroyed && centerDestroyed) {
			GameStage.pendingList.clear();

			// start the chain of explosions
			handler.postDelayed(bombRunnable, 200);
		}
	}

}
