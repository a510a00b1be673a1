/*
 * Controls the third boss. The constructor plays a warning and posts the init runnable, and
 * attacks repeat on the shared Handler. updateDamage marks destroyed side turrets with an effect
 * and, once all three turrets are flagged destroyed, starts the bomb chain.
 */
package com.ks.luckycat.gunwar.boss;

import android.os.Handler;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public final class Boss3Sprite extends AnimatedSprite {
	Turret leftPart, rightPart, centerPart;
	public boolean leftDestroyed, rightDestroyed, centerDestroyed,
			readyToLeave = false;
	private final int firstType = 1, secondType = 2;;
	Handler handler;
	private Runnable initRunnable = new Boss3InitRunnable(this);
	Runnable attackRunnable = new Boss3AttackRunnable(this), bombRunnable = new Boss3BombRunnable(this);
	int bombCount = 0;
	Boss3Sprite self;
	SoundEffects soundManager;

	public Boss3Sprite(ITiledTextureRegion mainTexture,
			VertexBufferObjectManager pVertexBufferObjectManager,
			Handler handler, SoundEffects smanager) {
		super(0, 0, mainTexture, pVertexBufferObjectManager);
		this.handler = handler;
		this.self = this;
		soundManager = smanager;
		SoundEffects.playSound(SoundId.WARNING);
		handler.postDelayed(initRunnable, 2000);
	}

	/**
	 * Also sets ignoreUpdate, so AndEngine skips this entity's updates and its movement and
	 * animation freeze; an attack thread that is already running still reposts unless
	 * GameStage.paused is set.
	 */
	public final void stopAttack() {
		handler.removeCallbacks(attackRunnable);
		setIgnoreUpdate(true);
	}

	public final void startAttack() {
		handler.postDelayed(attackRunnable, 1000);
		setIgnoreUpdate(false);
	}

	/**
	 * Every call attaches one damage animation per destroyed side, placed at that turret's
	 * position.
	 */
	public final void updateDamage() {
		if (leftDestroyed) {
			AnimatedSprite damageEffect = new AnimatedSprite(
					leftPart.getX(), leftPart.getY(),
					GameTextures.getInstance().bossThreeDamage,
					getVertexBufferObjectManager());
			damageEffect.animate(60);
			attachChild(damageEffect);
		}

		if (rightDestroyed) {
			AnimatedSprite damageEffect = new AnimatedSprite(
					rightPart.getX(), rightPart.getY(),
					GameTextures.getInstance().bossThreeDamage,
					getVertexBufferObjectManager());
			// Flipped so the right side's effect mirrors the left one.
			damageEffect.setFlippedHorizontal(true);
			damageEffect.animate(60);
			attachChild(damageEffect);
		}

		// Only when all three flags are set does it clear GameStage.pendingList and start the
		// explosions.
		if (centerDestroyed && leftDestroyed && rightDestroyed) {
			GameStage.pendingList.clear();

			// start the chain of explosions
			handler.postDelayed(bombRunnable, 200);
		}
	}

}
