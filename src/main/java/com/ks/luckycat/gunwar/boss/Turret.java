/*
 * A gun sprite on a Boss3Sprite, identified by type and slot. It fires shells that fly to the
 * player's center, shows a muzzle flash that leads into a straight missile, and sets the parent's
 * destruction flags when its health runs out. Launch points are the parent position plus fixed
 * offsets per type and slot, and the shell's rotation is aimed at the player's center. Each
 * projectile lives on GameStage.scene, moved by a MoveModifier and checked by an update handler.
 * Every cleanup goes through removeSprite so that detaching runs on the update thread.
 */
package com.ks.luckycat.gunwar.boss;

import android.util.Log;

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
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.math.MathUtils;

public final class Turret extends AnimatedSprite{

	/**
	 * Type 1 or 2 selects, together with slot, the launch offsets and which parent flag is set on
	 * destruction.
	 */
	private int type;
	private Boss3Sprite parent;
	SoundEffects sound;
	/**
	 * Starts at 40; takeDamage subtracts each hit and destroys the turret at zero or below.
	 */
	private int health;
	private Turret self;
	/**
	 * Slot 1 or 2 picks the launch offsets, the flash placement and, for type 2, the left or right
	 * flag.
	 */
	public int slot = 0;
	public boolean active = false;
	public Turret(float x, float y,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, int type,
			Boss3Sprite parent, SoundEffects sound, int slot) {
		super(x, y, pTiledTextureRegion, pVertexBufferObjectManager);
		this.type = type;
		this.parent = parent;
		this.sound = sound;
		health = 40;
		this.slot = slot;
		this.self = this;
	}
	
	/**
	 * Posts a RemoveSpriteTask through runOnUpdateThread so the sprite is detached on the engine's
	 * update thread. Pass the bullet's updater as handler so it is unregistered; pass null when
	 * the sprite has none.
	 */
	final void removeSprite(final Sprite sprite, final IUpdateHandler handler) {
	    ((BaseGameActivity)GameStage.appContext).runOnUpdateThread(new RemoveSpriteTask(this, sprite, handler));
	}
	
	/**
	 * Only type 1 fills the velocity fields, with an end point 120 off in x and 120 more in y,
	 * which fireMissile moves toward. Example: parent at (100, 50), type 1, slot 1 gives start
	 * (230, 136) and end (110, 256).
	 */
	private LaunchData computeTarget() {
		LaunchData data = new LaunchData();
		if(type == 1) {
			if(slot == 1) {
				data.x = parent.getX() + 130;
				data.setY(parent.getY() + 86);
				
				data.setVelocityX(data.x - 120);
				data.setVelocityY(data.getY() + 120);
			}
			if(slot == 2) {
				data.x = parent.getX() + 170;
				data.setY(parent.getY() + 86);
				
				data.setVelocityX(data.x + 120);
				data.setVelocityY(data.getY() + 120);
			}
		}
		if(type == 2) {
			if(slot == 1) {
				data.x = parent.getX() + 100;
				data.setY(parent.getY() + 70);
			}
			if(slot == 2) {
				data.x = parent.getX() + 187;
				data.setY(parent.getY() + 70);
			}
		}
	    //compute angle
		float[] playerCenter = BodyUtils.getCenterPosition(GameStage.player.getX(), GameStage.player.getY(),
        		GameStage.player.getWidth(), GameStage.player.getHeight());
	    float angle = BodyUtils.getAngleDegrees(playerCenter[0], playerCenter[1],
	    		data.x, data.getY());
	    // The angle is folded into 90 minus its absolute value, e.g. -30 becomes 60.
	    angle = 90 - Math.abs(angle);
	    data.rotation = angle;
	    return data;
	}
	
	public final void fire() {
		LaunchData data = computeTarget();
		final float startX = data.x;
		final float startY = data.getY();

	    AnimatedSprite bullet = new AnimatedSprite(startX, startY,
				GameTextures.getInstance().bossThreePaoBullet,
				this.getVertexBufferObjectManager());
	    GameStage.scene.attachChild(bullet);
	    bullet.animate(50);
	    bullet.setPosition(startX, startY);
		// The shell is turned to the aim angle at once, with no turning step before it moves.
		bullet.setRotation(data.rotation);
		GameStage.cachedList.add(bullet);
	    
	    final TurretBulletUpdater updater = new TurretBulletUpdater(this, bullet);
        IEntityModifierListener listener = new TurretMoveListener(this,bullet, updater);
		
		float[] playerCenter = BodyUtils.getCenterPosition(GameStage.player.getX(), GameStage.player.getY(),
        		GameStage.player.getWidth(), GameStage.player.getHeight());
	    // This distance to the player's center sets the flight time at 0.01 s per unit, so 300
	    // units takes 3 s.
	    final float duration = MathUtils.distance(startX, startY,
	    		playerCenter[0], playerCenter[1]);
	    
		// The shell flies to a point 20 units left of the player's center. The listener cleans it
		// up when this single move ends.
		bullet.registerEntityModifier(new MoveModifier(duration * 0.01f, startX, playerCenter[0] - 20, startY, playerCenter[1], listener));
        bullet.registerUpdateHandler(updater);
	}
	
	@SuppressWarnings("deprecation")
	public final void takeDamage(int damage) {
		health -= damage;
		AnimatedSprite explosion = new AnimatedSprite(0, 0,
				GameTextures.getInstance().effectBossPeijianBomb, this.getVertexBufferObjectManager());
		float[] explosionPosition = BodyUtils.getOffsetPosition(this.getWidth(), this.getHeight(),
				explosion.getWidth(), explosion.getHeight(), 0.0f);
		explosion.setPosition(explosionPosition[0], explosionPosition[1]);
		attachChild(explosion);
		
		IAnimationListener listener = new TurretExplosionListener(this,explosion);
		sound.playSound(SoundId.ENEMY_BEATED);
		explosion.animate(50, 0, listener);
		
		// Type 1 sets centerDestroyed, and type 2 sets the left or right flag by slot. The flag is
		// set before updateDamage so the boss sees it, and then the turret removes itself and
		// leaves pendingList.
		if(health <= 0) {
			Log.w("type===",""+type);
			if(type == 1)
				parent.centerDestroyed = true;
			if(type == 2) {
				if(slot == 1)
					parent.leftDestroyed = true;
				if(slot == 2)
					parent.rightDestroyed = true;
			}
			removeSprite(self,null);
			GameStage.pendingList.remove(self);
			parent.updateDamage();
		}
	}
	
	/**
	 * This missile is not added to cachedList. It moves for 1 s straight to the point in the
	 * velocity fields, which computeTarget sets only for type 1.
	 */
	public final void fireMissile() {
		LaunchData data = computeTarget();
		final float startX = data.x;
		final float startY = data.getY();
	    AnimatedSprite bullet = new AnimatedSprite(startX, startY,
				GameTextures.getInstance().bossThreeGuangBullet,
				this.getVertexBufferObjectManager());
        GameStage.scene.attachChild(bullet);
        bullet.setPosition(startX, startY);
        final StraightBulletUpdater updater = new StraightBulletUpdater(this, bullet);
        IEntityModifierListener listener = new StraightMoveListener(this, bullet, updater);
        bullet.registerEntityModifier(new MoveModifier(1.0f, startX, data.getVelocityX(), startY, data.getVelocityY(), listener));
        bullet.registerUpdateHandler(updater);
	}
	
	/**
	 * The flash starts hidden; FlashListener shows it when the animation starts and fires the
	 * missile when it ends. Slots other than 1 and 2 leave it at (0, 0) with no rotation.
	 */
	public final void showMuzzleFlash() {
		AnimatedSprite flash = new AnimatedSprite(0, 0,
				GameTextures.getInstance().bossThreeSplashFire, this.getVertexBufferObjectManager());
		if(slot == 1) {
			flash.setPosition(18, 50);
			flash.setRotation(25.0f);
		} else if(slot == 2) {
			flash.setPosition(60, 50);
			flash.setRotation(-25.0f);
		}
		attachChild(flash);
		flash.setVisible(false);
		IAnimationListener listener = new FlashListener(this, flash);
		flash.animate(50, 1, listener);
	}
}
