/*
 * A destructible gun of a Boss1Sprite boss. fireBullet picks a launch point offset from the
 * controller's position and a texture by type. It then moves a new bullet toward the player, with
 * BulletUpdateHandler and BulletMoveListener handling contact, leaving the view and the end of the
 * move. takeDamage lowers health and shows an explosion. At zero or below, it retires the gun and
 * reports to the controller. All sprite removal goes through removeSprite onto the update thread.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.enemy.LaunchData;
import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.BodyUtils;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.math.MathUtils;
import org.andengine.opengl.texture.region.TextureRegion;

public final class GunEnemy extends AnimatedSprite {
	private Boss1Sprite controller;
	/**
	 * Starts at 20 and is lowered only by takeDamage.
	 */
	private int health;
	/**
	 * Values 1 to 4 choose the launch offset, bullet texture and firing sound. Only 3 and 4 set a
	 * damaged flag on the controller.
	 */
	public int type;
	SoundEffects sound;
	private GunEnemy self;
	public boolean active = false;
	
	
	public GunEnemy(float pX,
			float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vbo, int type, Boss1Sprite bs,
			SoundEffects sndf) {
		super(pX, pY, pTiledTextureRegion, vbo);
		this.type = type;
		this.controller = bs;
		this.sound = sndf;
		this.health = 20;
		self = this;
	}
	
	/**
	 * Queues a GunEnemySpriteRemover on the engine's update thread instead of detaching inline.
	 */
	final void removeSprite(final Sprite sp, final IUpdateHandler handler) {
		((BaseGameActivity) GameStage.appContext).runOnUpdateThread(new GunEnemySpriteRemover(this, sp, handler));
	}
	
	
	public final void fireBullet() {
		final LaunchData data = new LaunchData();
		float x = 0, y = 0;
		
		// Offsets from the controller: types 1 and 2 use y plus 73, with x plus 33 or x plus 163.
		// Types 3 and 4 use y plus 93, with x plus 43 or x plus 150.
		if (type == 1) {
			data.x = controller.getX() + 33;
			data.setY(controller.getY() + 73);
		}
		
		if (type == 2) {
			data.x = controller.getX() + 163;
			data.setY(controller.getY() + 73);
		}
		
		if (type == 3) {
			data.x = controller.getX() + 43;
			data.setY(controller.getY() + 93);
		}
		
		if (type == 4) {
			data.x = controller.getX() + 150;
			data.setY(controller.getY() + 93);
		}
		
		// The angle runs from this gun's own position to the player's top-left corner, not from
		// the launch point.
		data.rotation = BodyUtils.getAngleDegrees(this.getX(), this.getY(), GameStage.player.getX(), GameStage.player.getY());
				
		x = data.x;
		y = data.getY();
		
		TextureRegion texture = null;
		
		// Types 1 and 2 use bossOneBullet, and types 3 and 4 use zBullet4.
		if (type == 1 || type == 2) {
			texture = GameTextures.getInstance().bossOneBullet;
		}
		
		if (type == 3 || type == 4) {
			texture = GameTextures.getInstance().zBullet4;
		}
		
		Sprite bullet = new Sprite(x, y, texture, this.getVertexBufferObjectManager());
		GameStage.scene.attachChild(bullet);
		
		bullet.setPosition(x, y);
		bullet.setRotation(data.rotation);
		
		IUpdateHandler handler = new BulletUpdateHandler(this, bullet);
		IEntityModifierListener listener = new BulletMoveListener(this, bullet, handler);
		
		// Duration is 0.005 s per px of distance to the player's top-left corner, so 300 px gives
		// 1.5 seconds.
		float dist = MathUtils.distance(x, y, GameStage.player.getX(), GameStage.player.getY());
		// The end point is the player's x, and the player's y plus twice the player's height. For
		// example, a height of 60 targets y plus 120.
		bullet.registerEntityModifier(new MoveModifier(dist*0.005f, x, GameStage.player.getX(), y, GameStage.player.getY() + GameStage.player.getHeight() * 2, listener));
		bullet.registerUpdateHandler(handler);
	}
	
	
	/**
	 * Every hit attaches an explosion effect and plays a sound. From 20 health, hits of 5 leave
	 * 15, 10, 5, then 0, so the fourth hit destroys the gun.
	 */
	public final void takeDamage(int dmg) {
		health -= dmg;
		
		AnimatedSprite ae = new AnimatedSprite(0, 0, GameTextures.getInstance().effectBossPeijianBomb, this.getVertexBufferObjectManager());
	    
		float[] position = BodyUtils.getOffsetPosition(this.getWidth(), this.getHeight(), ae.getWidth(), ae.getHeight(), 0);
	    ae.setPosition(position[0], position[1]);
	    
	    this.attachChild(ae);
	    
	    sound.playSound(SoundId.ENEMY_BEATED);
	    
	    ae.animate(50, 0, new GunEnemyExplosionListener(this, ae));
	    
	    // Only types 3 and 4 set a flag. Every type is removed, dropped from pendingList and
	    // reported through controller.updateDamage.
	    if (health <= 0) {
	    	if (type == 3) controller.leftDamaged = true;
	    	if (type == 4) controller.rightDamaged = true;
	    	
	    	removeSprite(self, null);
	    	GameStage.pendingList.remove(self);
	    	
	    	controller.updateDamage();
	    }
	}
}
