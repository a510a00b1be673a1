/*
 * A boss sprite whose behaviour runs on Handler posts, worker threads and engine listeners. The
 * constructor posts WarningStarter, which builds the fire sprites and raises the boss, and
 * PatrolListener then calls startAttack. Its attackTask starts BurstThread for three-bullet
 * bursts, and after every third burst rageTask shows the laser through VolleyStarter and
 * LaserListener. takeDamage lowers health, and at zero or below it starts the bombTask chain of
 * explosions, which ends with the boss removed and message 4 sent to the handler.
 */
package com.ks.luckycat.gunwar.boss;

import android.os.Handler;

import com.ks.luckycat.gunwar.enemy.LaunchData;
import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.BodyUtils;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public final class Boss5Sprite extends AnimatedSprite {
	AnimatedSprite head;
	AnimatedSprite arm;
	
	SoundEffects soundPlayer;
	
	/**
	 * Counts finished death blasts, as counted by BlastAnimationListener. BombStarter switches to
	 * the big explosion at 6, and the boss is dead after 7.
	 */
	int hitCount = 0;
	/**
	 * BurstThread sets it to 1, 2 or 3 before each fireBullet call to pick one of three launch
	 * points, and fireBullet sets no launch point for any other value.
	 */
	int stage = 0;
	/**
	 * Counts bursts since the last laser. BurstThread resets it to 0 when it posts rageTask after
	 * the third.
	 */
	int burstCount = 0;
	
	public boolean attacking = false;
	
	Handler handler;

	final Boss5Sprite self;
	
	int health = 100;
	
	public boolean dead = false;
	
	/**
	 * Each task is one fixed Runnable instance, so removeCallbacks can cancel exactly the object
	 * that was posted.
	 */
	private Runnable warningTask = new WarningStarter(this);
	Runnable attackTask = new AttackStarter(this);
	Runnable rageTask = new VolleyStarter(this);
	Runnable bombTask = new BombStarter(this);

	public Boss5Sprite(float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, Handler handler, SoundEffects soundPlayer) {
		super(0, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.handler = handler;
		self = this;
		this.soundPlayer = soundPlayer;
		this.setScale(0.8f);
		
        SoundEffects.playSound(SoundId.WARNING);
        handler.postDelayed(warningTask, 2000);
	}
	
	public final void cancelScheduled() {	
		// SpriteCleanup calls this on every run once health is zero or below, so no further bursts
		// are started from the handler queue.
		handler.removeCallbacks(attackTask);
	}
	
	public final void takeDamage(int damage) {
		// Hits after health reaches zero are ignored, so bombTask is posted only once. For
		// example, four hits of 30 give 70, 40, 10 and -20, and only the fourth posts it.
		if (health > 0) {
			health -= damage;
			
			AnimatedSprite s = new AnimatedSprite(0,0, GameTextures.getInstance().effectBossPeijianBomb, this.getVertexBufferObjectManager());
			float[] pos = BodyUtils.getOffsetPosition(this.getWidth(), this.getHeight(), s.getWidth(), s.getHeight(), 0);
			s.setPosition(pos[0], 10);
			this.attachChild(s);
			SoundEffects.playSound(SoundId.ENEMY_BEATED);
	        s.animate(50,0, new ExplosionListener(this, s));
	        		        
			if (health <= 0) {	
				handler.postDelayed(bombTask, 200);
			} 	
		}
	}
	
	public final void startAttack() {
		attacking = true;
		handler.postDelayed(attackTask, 1000);
	}
	
	public final void fireBullet() {
		final LaunchData l = new LaunchData();
		
		if (stage == 1) {
			l.x = getX() + getWidth()/2f - 30;
			l.setY(getY() + 30);
		}
		
		if (stage == 2) {
			l.x = getX() + 40;
			l.setY(getY() + 120);
		}
		
		if (stage == 3) {
			l.x = getX() + 110;
			l.setY(getY() + 100);
		}
		
		float[] targets  = (BodyUtils.getCenterPosition(GameStage.player.getX(), GameStage.player.getY(),
                GameStage.player.getWidth(), GameStage.player.getHeight()));
		
		l.rotation = BodyUtils.getAngleDegrees(targets[0], targets[1], l.x, l.getY());
		
		float startx = l.x;
		float starty = l.getY();
		
		final AnimatedSprite b = new AnimatedSprite(startx,starty,GameTextures.getInstance().bossFiveBulletPao, this.getVertexBufferObjectManager());
		GameStage.scene.attachChild(b);
		b.setPosition(startx,starty);
		b.animate(70);
		GameStage.cachedList.add(b);
		
		final IUpdateHandler u = new BulletUpdater(this, b);
		final IEntityModifierListener l2 = new BulletListener(this, b, u);
		
		b.setRotation(90);
		
		// Flight time scales with the distance to the player's top-left corner: 400 pixels gives
		// 0.005 × 400 = 2 seconds.
		float distance = MathUtils.distance(startx, starty, GameStage.player.getX(), GameStage.player.getY());
		
		float[] targ = (BodyUtils.getCenterPosition(GameStage.player.getX(), GameStage.player.getY(),
                GameStage.player.getWidth(), GameStage.player.getHeight()));
		
		// rise, turn towards the player, then fly to the player's centre
		MoveByModifier mb = new MoveByModifier(1.0f, 0, -30);
		RotationModifier rm = new RotationModifier(0.5f, 90, l.rotation);
		// The start y is starty-30 because the MoveByModifier has already lifted the bullet 30
		// pixels. The target is the player's centre at firing time, so the bullet does not follow
		// the player.
		MoveModifier m = new MoveModifier(0.005f*distance, startx, targ[0], starty-30, targ[1]);
		SequenceEntityModifier sm = new SequenceEntityModifier(mb, rm, m);
		sm.addModifierListener(l2);
		b.registerEntityModifier(sm);
		b.registerUpdateHandler(u);
	}
}
