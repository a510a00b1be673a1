/*
 * A gun sprite mounted on a Boss4Sprite that takes hits, fires shells at the player, and shows a
 * muzzle flash that leads into a straight missile shot. Each shot starts from a point built from
 * the parent's position and this cannon's slot. Each projectile is an AnimatedSprite attached to
 * GameStage.scene and moved by an entity modifier. An update handler checks it each frame, and a
 * listener cleans it up at the end. Every cleanup, including the cannon's own removal when its
 * health runs out, goes through removeSprite, which runs the detach on the engine's update thread.
 * GameStage's shared player, scene, cachedList and pendingList are read and changed throughout.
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
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.math.MathUtils;

public final class Cannon extends AnimatedSprite {

	/**
	 * Slot 1 to 4 selects the launch offsets, the flash placement, the parent flag set on
	 * destruction, and the launch sound chosen in CannonMoveListener. Any other value matches none
	 * of these branches.
	 */
	public int slot;
	private Boss4Sprite parent;
	/**
	 * Package-private so that CannonMoveListener can play launch sounds through its owner.
	 */
	SoundEffects sound;
	/**
	 * Starts at 50; takeDamage subtracts each hit and destroys the cannon at zero or below.
	 */
	private int health;
	private Cannon self;
	public boolean active = false;
	public Cannon(float x, float y,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, int slot,
			Boss4Sprite parent, SoundEffects sound) {
		super(x, y, pTiledTextureRegion, pVertexBufferObjectManager);
		this.slot = slot;
		this.parent = parent;
		this.sound = sound;
		health = 50;
		self = this;
	}
	
	/**
	 * Posts a RemoveCannonSpriteTask through runOnUpdateThread, so the sprite is detached on the
	 * engine's update thread and not inside the calling listener or updater. Pass the bullet's
	 * updater as handler so it is unregistered too; pass null when the sprite has none.
	 */
	final void removeSprite(final Sprite sprite, final IUpdateHandler handler) {
	    ((BaseGameActivity)GameStage.appContext).runOnUpdateThread(new RemoveCannonSpriteTask(this, sprite, handler));
	}
	
	/**
	 * The launch point is the parent position plus a fixed offset per slot. Slots 3 and 4 also put
	 * an end point into the velocity fields, which fireMissile moves toward: x minus or plus 120,
	 * and y plus 120. Example: parent at (200, 100) in slot 4 gives start (350, 193) and end (470,
	 * 313).
	 */
	private LaunchData computeTarget() {
		LaunchData data = new LaunchData();
		if(slot == 1) {
			data.x = parent.getX() + 48;
			data.setY(parent.getY() - 30);
		}
		if(slot == 2) {
			data.x = parent.getX() + 205;
			data.setY(parent.getY() - 30);
		}
		if(slot == 3) {
			data.x = parent.getX() + 43;
			data.setY(parent.getY() + 93);
			
			data.setVelocityX(data.x - 120);
			data.setVelocityY(data.getY() + 120);
		}
		if(slot == 4) {
			data.x = parent.getX() + 150;
			data.setY(parent.getY() + 93);
			
			data.setVelocityX(data.x + 120);
			data.setVelocityY(data.getY() + 120);
		}
		
	    //compute angle
		float[] playerCenter = BodyUtils.getCenterPosition(GameStage.player.getX(), GameStage.player.getY(),
        		GameStage.player.getWidth(), GameStage.player.getHeight());
	    float angle = BodyUtils.getAngleDegrees(playerCenter[0], playerCenter[1],
	    		data.x, data.getY());
	    // Folds the angle into 90 minus its absolute value, e.g. -30 becomes 60 and 150 becomes
	    // -60.
	    angle = 90 - Math.abs(angle);
	    data.rotation = angle;
	    return data;
	}
	
	/**
	 * Fires a three-step shell. It first moves by (moveX, moveY) in 0.5 s, then turns from
	 * startRotation to the aim angle over 1 s, then flies to the player's center. For other slots the
	 * first move is zero and the turn starts at 0.
	 */
	public final void fire() {
		LaunchData data = computeTarget();
		final float startX = data.x;
		final float startY = data.getY();

	    AnimatedSprite bullet = new AnimatedSprite(startX, startY,
				GameTextures.getInstance().bossFourPaoBullet,
				this.getVertexBufferObjectManager());
	    // Shells are tracked in cachedList until CannonBulletUpdater or CannonMoveListener removes
	    // them.
	    GameStage.scene.attachChild(bullet);
	    bullet.setPosition(startX, startY);
	    bullet.animate(70);
	    GameStage.cachedList.add(bullet);
	    
	    // The listener holds the updater so it can unregister it when the sequence finishes.
	    final CannonBulletUpdater updater = new CannonBulletUpdater(this, bullet);
        IEntityModifierListener listener = new CannonMoveListener(this,bullet, updater);
		
		float moveX = 0, moveY = 0, startRotation = 0;
        if(slot == 1) {
        	moveX = -30;
        	moveY = -30;
        	startRotation = 135;
        }
        if(slot == 2) {
        	moveX = 30;
        	moveY = -30;
        	startRotation = -135;
        }
        bullet.setRotation(startRotation);
	    // Measured to the player's top-left corner, although the shell flies to the player's
	    // center. It is scaled by 0.005 s per unit below, so 400 units gives a 2 s final flight.
	    final float duration = MathUtils.distance(startX, startY,
	    		GameStage.player.getX(), GameStage.player.getY());
	    
	    float[] playerCenter = BodyUtils.getCenterPosition(GameStage.player.getX(), GameStage.player.getY(),
        		GameStage.player.getWidth(), GameStage.player.getHeight());
	    
	    // The final move starts at the start point plus (moveX, moveY), which is where the first
	    // step left the shell, so the shell does not jump. The listener is on the whole sequence:
	    // the start sound plays once and cleanup runs only after the last move.
	    SequenceEntityModifier sequenceModifier = new SequenceEntityModifier(new MoveByModifier(0.5f, moveX, moveY),
	    		new RotationModifier(1.0f, startRotation, data.rotation),
	    		new MoveModifier(duration * 0.005f, moveX + startX, playerCenter[0], moveY + startY, playerCenter[1] ));
	    sequenceModifier.addModifierListener(listener);
		bullet.registerEntityModifier(sequenceModifier);
        // The updater runs through all three steps, so touching the player during the opening move
        // or the turn also counts as a hit.
        bullet.registerUpdateHandler(updater);
	}
	
	@SuppressWarnings("deprecation")
	public final void takeDamage(int damage) {
		health -= damage;
		// The explosion is attached as a child, so its position is relative to the cannon.
		// getOffsetPosition places it from the two sprites' sizes.
		AnimatedSprite explosion = new AnimatedSprite(0, 0,
				GameTextures.getInstance().effectBossPeijianBomb, this.getVertexBufferObjectManager());
		float[] explosionPosition = BodyUtils.getOffsetPosition(this.getWidth(), this.getHeight(),
				explosion.getWidth(), explosion.getHeight(), 0.0f);
		explosion.setPosition(explosionPosition[0], explosionPosition[1]);
		attachChild(explosion);
		
		IAnimationListener listener = new CannonExplosionListener(this,explosion);
		sound.playSound(SoundId.ENEMY_BEATED);
		// CannonExplosionListener removes the explosion once this animation finishes.
		explosion.animate(50, 0, listener);
		
		// Sets the parent flag before calling updateDamage so the boss sees it. Slots 1 and 2 mark
		// a side as damaged, and slots 3 and 4 set finished.
		if(health <= 0) {
			if(slot == 1)
				parent.leftDamaged = true;
			if(slot == 2)
				parent.rightDamaged = true;
			if(slot == 3 || slot == 4)
				parent.finished = true;
			removeSprite(self,null);
			GameStage.pendingList.remove(self);
			parent.updateDamage();
		}
	}
	
	/**
	 * The flash is created hidden, and CannonFlashListener shows it when the animation starts.
	 * When the animation finishes, the listener removes it and calls fireMissile, so the missile
	 * leaves only after the flash. Slots other than 3 and 4 leave it at (0, 0) with no rotation.
	 */
	public final void showMuzzleFlash() {
		AnimatedSprite flash = new AnimatedSprite(0, 0,
				GameTextures.getInstance().bossFourSplashFire, this.getVertexBufferObjectManager());
		if(slot == 3) {
			flash.setPosition(5, 28);
			flash.setRotation(25.0f);
		} else if(slot == 4) {
			flash.setPosition(55, 28);
			flash.setRotation(-25.0f);
		}
		attachChild(flash);
		flash.setVisible(false);
		IAnimationListener listener = new CannonFlashListener(this, flash);
		flash.animate(50, 1, listener);
	}
	
	/**
	 * Unlike fire, this shot is not added to cachedList. It moves in a straight line for 1 s to
	 * the point held in the velocity fields, which computeTarget sets only for slots 3 and 4.
	 */
	public final void fireMissile() {
		LaunchData data = computeTarget();
		final float startX = data.x;
		final float startY = data.getY();
	    AnimatedSprite bullet = new AnimatedSprite(startX, startY,
				GameTextures.getInstance().bossFourGuangBullet,
				this.getVertexBufferObjectManager());
        GameStage.scene.attachChild(bullet);
        bullet.setPosition(startX, startY);
        final BulletCollisionUpdater updater = new BulletCollisionUpdater(this, bullet);
        IEntityModifierListener listener = new BossShotListener(this, bullet, updater);
        bullet.registerEntityModifier(new MoveModifier(1.0f, startX, data.getVelocityX(), startY, data.getVelocityY(), listener));
        bullet.registerUpdateHandler(updater);
	}
}
