/*
 * A destructible boss part that shoots at the player and reacts to hits. fireBullet and
 * fireMissile share computeSpawnPoint, which derives a launch point from the controlling
 * Boss2Sprite's position by type and slot and aims it from the player's centre. Each shot is a new
 * sprite moved toward the player by a MoveModifier, while an update handler checks for player
 * contact or for leaving the camera view. Every removal, whether of a shot, a hit effect or the
 * part itself, goes through removeSprite. showWarning plays a reused fire effect that chains into
 * the line attack through Boss2PartAnimationListener, which uses handler and hideTask to hide it
 * later.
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
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.math.MathUtils;

public final class Boss2Part extends AnimatedSprite {
	/**
	 * Owning boss: its position anchors every launch point, and its destroyed flags record the
	 * loss of this part.
	 */
	private Boss2Sprite controller;
	/**
	 * Chooses the launch offsets and which destroyed flag is set on the controller, for values 1,
	 * 2 and 3.
	 */
	private int type;
	/**
	 * Read only for type 3, where 1 and 2 select the two launch points.
	 */
	public int slot = 0;
	SoundEffects sound;
	/**
	 * Starts at 30 and is lowered only by takeDamage.
	 */
	private int health;
	/**
	 * Android handler that runs hideTask after a delay once each line attack starts.
	 */
	Handler handler;
	private Boss2Part self;
	/**
	 * Warning effect, created on the first showWarning call and reused afterwards. lineSprite is
	 * likewise created once, by the animation listener.
	 */
	AnimatedSprite hitEffect;
	AnimatedSprite lineSprite;
	Runnable hideTask;
	public boolean active = false;
	
	public Boss2Part(final float pX, final float pY,
			final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager vbo, final int type, Boss2Sprite b2s,
			SoundEffects sndf, Handler hdr) {
		super(pX, pY, pTiledTextureRegion, vbo);
		this.type = type;
		this.controller = b2s;
		this.sound = sndf;
		this.health = 30;
		this.handler = hdr;
		this.hideTask = new BossHideRunnable(this);
		
		self = this;
	}
	
	/**
	 * Queues a BossSpriteRemover on the engine's update thread instead of detaching immediately.
	 * Callers are update handlers and animation or modifier callbacks. A non-null handler is also
	 * unregistered from the sprite.
	 */
	final void removeSprite(final Sprite sp, final IUpdateHandler handler) {
		((BaseGameActivity) GameStage.appContext).runOnUpdateThread(new BossSpriteRemover(this, sp, handler));
	}
	
	/**
	 * Type 1 launches at the controller's position plus 27 on x. Type 3 uses y plus 93, with x
	 * plus 83 for slot 1 or x plus 163 for slot 2. Any other case sets no coordinates, so x and y
	 * keep LaunchData's initial values.
	 */
	private LaunchData computeSpawnPoint()
	{
		LaunchData data = new LaunchData();
		
		if (this.type == 1) {
			data.x = this.controller.getX() + 27;
			data.setY(this.controller.getY());
		}

		if (this.type == 3) {
			if (slot == 1) {
				data.x = this.controller.getX() + 83;
				data.setY(this.controller.getY() + 93);
			}

			if (slot == 2) {
				data.x = this.controller.getX() + 163;
				data.setY(this.controller.getY() + 93);
			}
		}
		
		
		float[] centerPos = BodyUtils.getCenterPosition(GameStage.player.getX(), GameStage.player.getY(), 
				GameStage.player.getWidth(), GameStage.player.getHeight());
		
		// Argument order: the player's centre comes first and the launch point second.
		data.rotation = BodyUtils.getAngleDegrees(centerPos[0], centerPos[1], data.x, data.getY());
		
		return data;
	}
	
	public final void fireBullet()
	{
		LaunchData data = this.computeSpawnPoint();
		float x = 0, y = 0;
		
		x = data.x;
		y = data.getY();
		
		// A new zBullet4 sprite is made for each shot and attached to the scene, not to the part,
		// so it moves in scene coordinates.
		Sprite bullet = new Sprite(x, y, GameTextures.getInstance().zBullet4, this.getVertexBufferObjectManager());
		GameStage.scene.attachChild(bullet);
		
		bullet.setPosition(x, y);
		bullet.setRotation(data.rotation);
		
		IUpdateHandler handler = new BossBulletUpdateHandler(this, bullet);
		// The listener plays the gun sound when the move starts, and removes the bullet together
		// with this handler when the move ends.
		IEntityModifierListener listener = new BossBulletMoveListener(this, bullet, handler);
		
		float[] centerPos = BodyUtils.getCenterPosition(GameStage.player.getX(), GameStage.player.getY(), 
				GameStage.player.getWidth(), GameStage.player.getHeight());
		
		// Duration grows with the distance to the player's top-left corner: 400 px gives 400 ×
		// 0.005 = 2 seconds.
		float dist = MathUtils.distance(x, y, GameStage.player.getX(), GameStage.player.getY());
		// The end point is 40 less on x and 40 more on y than the player's centre.
		bullet.registerEntityModifier(new MoveModifier(dist*0.005f, x, centerPos[0] - 40, y, centerPos[1] + 40, listener));
		bullet.registerUpdateHandler(handler);
	}
	
	
	public final void fireMissile()
	{
		LaunchData data = this.computeSpawnPoint();
		float x = 0, y = 0;
		
		x = data.x;
		y = data.getY();
		
		AnimatedSprite bullet = new AnimatedSprite(x, y, GameTextures.getInstance().bossTwoBulletPao, this.getVertexBufferObjectManager());
		GameStage.scene.attachChild(bullet);
		
		// Loops the missile frames at 50 ms each while it flies.
		bullet.animate(50);
		
		bullet.setPosition(x, y);
		bullet.setRotation(data.rotation);
		
		// Tracked in GameStage.cachedList. Each removal path in BossMissileMoveListener and
		// BossMissileUpdateHandler takes it out again.
		GameStage.cachedList.add(bullet);
		
		IUpdateHandler handler = new BossMissileUpdateHandler(this, bullet);
		IEntityModifierListener listener = new BossMissileMoveListener(this, bullet, handler);
		
		float[] centerPos = BodyUtils.getCenterPosition(GameStage.player.getX(), GameStage.player.getY(), 
				GameStage.player.getWidth(), GameStage.player.getHeight());
		
		// Measured to the player's centre, at 0.008 s per px: 400 px takes 3.2 seconds. The end
		// point is 100 px left of the centre on x, at the centre's y.
		float dist = MathUtils.distance(x, y, centerPos[0], centerPos[1]);
		bullet.registerEntityModifier(new MoveModifier(dist*0.008f, x, centerPos[0] - 100, y, centerPos[1], listener));
		bullet.registerUpdateHandler(handler);
	}
	
	
	/**
	 * Every hit, the lethal one included, attaches an explosion effect and plays a sound.
	 * BossExplosionListener removes the effect when it finishes. For example, from 30 health, hits
	 * of 10 leave 20, then 10, then 0, so the third hit destroys the part.
	 */
	public final void takeDamage(int dmg) {
		health -= dmg;
		
		AnimatedSprite ae = new AnimatedSprite(0, 0, GameTextures.getInstance().effectBossPeijianBomb, this.getVertexBufferObjectManager());
	    
		// Offset inside the part's bounds for the effect's size, so the effect sits on the part
		// itself.
		float[] position = BodyUtils.getOffsetPosition(this.getWidth(), this.getHeight(), ae.getWidth(), ae.getHeight(), 0);
	    ae.setPosition(position[0], position[1]);
	    
	    this.attachChild(ae);
	    
	    sound.playSound(SoundId.ENEMY_BEATED);
	    
	    // 50 ms per frame with a loop count of 0.
	    ae.animate(50, 0, new BossExplosionListener(this, ae));
	    
	    // On destruction, the code sets the controller flag for this type and queues removal of
	    // the part with no handler. It then drops the part from pendingList and calls the
	    // controller's onAllPartsDestroyed.
	    if (health <= 0) {
	    	if (type == 1) controller.leftDestroyed = true;
	    	if (type == 2) controller.rightDestroyed = true;
	    	if (type == 3) controller.centerDestroyed = true;
	    	
	    	removeSprite(self, null);
	    	
	    	GameStage.pendingList.remove(self);
	    	controller.onAllPartsDestroyed();
	    }
	}
	
	/**
	 * The effect is built once and reused. It starts hidden and shows only when its animation
	 * starts. When it finishes, Boss2PartAnimationListener shows the line attack.
	 */
	public final void showWarning() {
		if (hitEffect == null) {
			hitEffect = new AnimatedSprite(0, 0, GameTextures.getInstance().bossTwoFireEffect, this.getVertexBufferObjectManager());
			
			float[] position = BodyUtils.getOffsetPosition(this.getWidth(), this.getHeight(), hitEffect.getWidth(), hitEffect.getHeight(), 0);
			
			// Puts the effect just left of the part, with its right edge at the part's x of 0.
			hitEffect.setPosition(-hitEffect.getWidth(), position[1]);		
			
			this.attachChild(hitEffect);
		}
		
		// Hidden on every call, so the reused effect does not show a stale frame.
		// onAnimationStarted makes it visible again.
		hitEffect.setVisible(false);
		hitEffect.animate(50, 1, new Boss2PartAnimationListener(this));
	}
}
