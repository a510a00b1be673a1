/*
 * Defines the first boss. It starts hidden, plays a warning, and posts its start task two seconds
 * later on a handler that also carries its attack and break tasks. Static helpers, called by its
 * companion tasks and listeners, attach the flames and four guns, fire a part, remove sprites on
 * the engine's update thread, start the shooting thread, spawn explosions and begin the patrol.
 * Outside code sets the damage flags and calls updateDamage, which adds visuals and, once both
 * sides are damaged, clears the pending list and posts the break task.
 */
package com.ks.luckycat.gunwar.boss;

import android.os.Handler;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.BodyUtils;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import java.util.Random;

import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public final class Boss1Sprite extends AnimatedSprite {
	Boss1Sprite self;	
	SoundEffects soundPlayer;
	GunEnemy leftEye;
	GunEnemy rightEye;
	GunEnemy leftArm;
	GunEnemy rightArm;
	public boolean leftDamaged = false;
	public boolean rightDamaged = false;
	
	Handler handler;
	/**
	 * Chooses the explosion texture in spawnBomb; this class only reads it.
	 */
	int bombCount = 0;
	private Runnable startTask = new RoundStarter(this);
	/**
	 * scheduleAttack posts and stopAttacking removes this same instance, so it must not be
	 * replaced while a post is pending.
	 */
	Runnable attackTask = new ResetRunnable(this);
	public boolean finished = false;
	Runnable breakTask = new UpdateTask(this);
	
	public final void stopAttacking() {
	    handler.removeCallbacks(attackTask);
	}
	
	/**
	 * Posting again before the earlier post runs queues attackTask twice; removeCallbacks in
	 * stopAttacking drops every pending post of it.
	 */
	public final void scheduleAttack() {
		handler.postDelayed(attackTask, 1000); 
	}
	
	/**
	 * Each flagged side gets a damage overlay; with both flags set the right branch runs last, so
	 * the tilt ends at -5 degrees.
	 */
	public final void updateDamage() {
		if (leftDamaged) {
			Sprite sunhuai = new Sprite(40, 30, GameTextures.getInstance().bossOneSunHuai, this.getVertexBufferObjectManager());
			this.attachChild(sunhuai);
			this.setRotation(5f);
		}
		if (rightDamaged) {
			Sprite sunhuai = new Sprite(120, 30, GameTextures.getInstance().bossOneSunHuai, this.getVertexBufferObjectManager());
			sunhuai.setFlippedHorizontal(true);
			this.attachChild(sunhuai);
			this.setRotation(-5f);
		}
		
		// Clearing GameStage.pendingList drops every entry queued there, including the guns from
		// spawnParts, before the break task runs 200 ms later.
		if (leftDamaged && rightDamaged) {
			GameStage.pendingList.clear();
			handler.postDelayed(breakTask, 200);
		}
	}
		
	public Boss1Sprite(float y, ITiledTextureRegion pBossOne, VertexBufferObjectManager pVertexBufferObjectManager, Handler handler, SoundEffects soundPlayer) {
		// x is fixed at 0; only the vertical start comes from the caller.
		super(0, y, pBossOne, pVertexBufferObjectManager);	
		this.handler = handler;
		self = this;
		this.soundPlayer = soundPlayer;
		
		// soundPlayer is only checked for null; the sound goes through the static method.
		if (soundPlayer != null)
			SoundEffects.playSound(SoundId.WARNING);
				
		setVisible(false);		
		
		// Without a handler, new Handler() binds to the calling thread's Looper, so that thread
		// must have one; it is kept for the attacks and the break.
		if (handler != null)
		    handler.postDelayed(startTask, 2000);	
		else 
		    (this.handler = new Handler()).postDelayed(startTask, 2000);	
	}
	
	/**
	 * Arms get types 1 and 2, eyes 3 and 4; firePart relies on 1 and 2 being the arms. Every gun
	 * is also queued in GameStage.pendingList.
	 */
	static void spawnParts(Boss1Sprite boss) {
		SoundEffects.playSound(SoundId.BOSS1);
		
		AnimatedSprite bottomFlame = new AnimatedSprite(0, 0, GameTextures.getInstance().bossOneFire, boss.getVertexBufferObjectManager());
		// x is the first value from getOffsetPosition shifted 2 px left; y puts the flame's top 20
		// px above the boss's bottom edge.
		bottomFlame.setPosition(BodyUtils.getOffsetPosition(boss.getWidth(), boss.getHeight(), bottomFlame.getWidth(),
				bottomFlame.getHeight(), 0)[0] - 2, boss.getHeight() - 20);
		boss.attachChild(bottomFlame);
		bottomFlame.animate(30);
		
		AnimatedSprite leftFlame = new AnimatedSprite(0, 0, GameTextures.getInstance().bossOneFire, boss.getVertexBufferObjectManager());
		// Turned 90 degrees and placed so that all but 10 px of its width lies left of the boss.
		leftFlame.setRotation(90f);
		leftFlame.setPosition(-leftFlame.getWidth() + 10, -6);
		boss.attachChild(leftFlame);
		leftFlame.animate(30);
		
		AnimatedSprite rightFlame = new AnimatedSprite(0, 0, GameTextures.getInstance().bossOneFire, boss.getVertexBufferObjectManager());
		// Mirror of the left flame: turned the other way and starting 10 px inside the right edge.
		rightFlame.setRotation(-90f);
		rightFlame.setPosition(boss.getWidth() - 10, -4);
		boss.attachChild(rightFlame);
		rightFlame.animate(30);
		
		// Gun positions are in boss-local pixels because each gun is attached as a child of the
		// boss.
		boss.leftArm = new GunEnemy(38, 50, GameTextures.getInstance().bossOnePao, 
				boss.getVertexBufferObjectManager(), 1, boss, boss.soundPlayer);
		boss.attachChild(boss.leftArm);
		GameStage.pendingList.add(boss.leftArm);
		
		boss.rightArm = new GunEnemy(143, 50, GameTextures.getInstance().bossOnePao, 
				boss.getVertexBufferObjectManager(), 2, boss, boss.soundPlayer);
		// Right-hand parts are flipped so they mirror the left ones.
		boss.rightArm.setFlippedHorizontal(true);
		boss.attachChild(boss.rightArm);
		GameStage.pendingList.add(boss.rightArm);
		
		boss.leftEye = new GunEnemy(45, 63, GameTextures.getInstance().bossOneGun, 
				boss.getVertexBufferObjectManager(), 3, boss, boss.soundPlayer);
		boss.attachChild(boss.leftEye);
		GameStage.pendingList.add(boss.leftEye);
		
		boss.rightEye = new GunEnemy(127, 63, GameTextures.getInstance().bossOneGun, 
				boss.getVertexBufferObjectManager(), 4, boss, boss.soundPlayer);
		boss.rightEye.setFlippedHorizontal(true);
		boss.attachChild(boss.rightEye);
		GameStage.pendingList.add(boss.rightEye);
		
		ShowAfterListener listener = new ShowAfterListener(boss);
		// Rises 200 px over 5 s; ShowAfterListener takes over at the end.
		boss.registerEntityModifier(new MoveByModifier(5, 0, -200, listener));
		boss.animate(70);
	}
	
	static void firePart(Boss1Sprite boss, GunEnemy part) {
		part.active = true;
		// The second argument is the loop count: arms (types 1 and 2) get 2 and eyes get 0, and
		// TileAnimationListener is told when the animation ends.
		part.animate(40, part.type == 1 || part.type == 2 ? 2 : 0, new TileAnimationListener(boss, part));
	}
	
	/**
	 * The cast requires GameStage.appContext to be a BaseGameActivity; the removal itself runs
	 * later on the update thread.
	 */
	static void removeSprite(Boss1Sprite boss, Sprite sprite) {
		((BaseGameActivity)GameStage.appContext).
		runOnUpdateThread(new Boss1HideSpriteTask(boss, sprite));
	}
	
	static void startAttack(Boss1Sprite boss) {
		// Each call starts a separate ShootThread.
		new ShootThread(boss).start();
	}
	
	static void spawnBomb(Boss1Sprite boss) {
		TiledTextureRegion bomb = GameTextures.getInstance().effectSmallBomb;
		// Bomb 6 gets the big explosion; any other count uses the small one.
		if (boss.bombCount == 6) {
			bomb = GameTextures.getInstance().effectBigBomb;
		}
		SoundEffects.playSound(SoundId.BOMB2);
		
		// The float remainder keeps the sign of nextInt, so the explosion lands within minus to
		// plus the boss's width and height.
		float bombX = new Random().nextInt() % boss.getWidth();
		float bombY = new Random().nextInt() % boss.getHeight();
		AnimatedSprite effect = new AnimatedSprite(
				bombX,
				bombY,
				bomb,
				boss.getVertexBufferObjectManager());
		boss.attachChild(effect);
		// Loop count 0; spawnBomb schedules no further explosion itself.
		effect.animate(50, 0, new FrameCountListener(boss, effect));
	}
	
	static void startPatrol(Boss1Sprite boss) {
		// The attack is queued before the move starts: a 4 s move 110 px to the left, whose end
		// Boss1LoopMoveListener handles.
		boss.scheduleAttack();
		Boss1LoopMoveListener listener = new Boss1LoopMoveListener(boss);
		boss.registerEntityModifier(new MoveByModifier(4, -110, 0, listener));
	}
}
