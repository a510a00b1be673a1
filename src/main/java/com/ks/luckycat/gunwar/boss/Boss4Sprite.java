/*
 * Defines the fourth boss. Its constructor plays a warning and posts SpawnPartsTask two seconds
 * later on the given handler, which also carries the repeating attack and the explosion chain.
 * Outside code sets the damage flags and calls updateDamage; once both wings are hit, the pending
 * list is cleared and BombRepeatTask starts. BombAnimationListener raises hitCount and sets
 * defeated.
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

public final class Boss4Sprite extends AnimatedSprite {
	Boss4Sprite self;	
	SoundEffects soundPlayer;
	Cannon leftWing;
	Cannon rightWing;
	Cannon core;
	public boolean leftDamaged = false;
	public boolean rightDamaged = false;
	
	Handler handler;
	public boolean finished = false;
	/**
	 * Counts finished explosions; BombRepeatTask switches to the big explosion at 6, and
	 * BombAnimationListener ends the fight above 6.
	 */
	int hitCount = 0;	
	public boolean defeated = false;
	
	private Runnable startTask = new SpawnPartsTask(this);
	Runnable attackTask = new AttackThreadTask(this);
	Runnable bombTask = new BombRepeatTask(this);
	
	public final void stopAttacking() {
	    handler.removeCallbacks(attackTask);
	}
	
	public final void scheduleAttack() {
		// AttackThread reposts attackTask 3000 ms after each run unless the game is paused by
		// then.
		handler.postDelayed(attackTask, 2000); 
	}
	
	/**
	 * Smoke sits 50 px above the boss and overhangs its side by 50 px; with both flags set, the
	 * tilt ends at -5 degrees.
	 */
	public final void updateDamage() {
		if (leftDamaged) {
			AnimatedSprite sunhuai = new AnimatedSprite(-50, -50, GameTextures.getInstance().bossFourSmokeEffect, this.getVertexBufferObjectManager());
			this.attachChild(sunhuai);
			this.setRotation(5f);
			sunhuai.animate(100);						
		}
		if (rightDamaged) {
			AnimatedSprite sunhuai = new AnimatedSprite(0, -50, GameTextures.getInstance().bossFourSmokeEffect, this.getVertexBufferObjectManager());
			sunhuai.setX(this.getWidth() - sunhuai.getWidth() + 50);
			sunhuai.setFlippedHorizontal(true);
			this.attachChild(sunhuai);
			this.setRotation(-5f);
			sunhuai.animate(100);					
		}
		
		if (leftDamaged && rightDamaged) {
			GameStage.pendingList.clear();
			// The first explosion comes 200 ms later, and BombRepeatTask then reposts every 800
			// ms.
			handler.postDelayed(bombTask, 200);
		}
	}
		
	public Boss4Sprite(float y, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, Handler handler, SoundEffects soundPlayer) {
		super(0, y, pTiledTextureRegion, pVertexBufferObjectManager);	
		this.handler = handler;
		self = this;
		this.soundPlayer = soundPlayer;
		
		// Unlike Boss1Sprite, a null handler is not handled here; postDelayed is called on it
		// directly.
		SoundEffects.playSound(SoundId.WARNING);
		handler.postDelayed(startTask, 2000);	
	}	
}
