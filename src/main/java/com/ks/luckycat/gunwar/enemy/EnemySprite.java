/*
 * Enemy entity whose behavior is chosen by its type string: the constructor sets health per type,
 * builds a bullet pool, registers an EnemyUpdateHandler and attaches a hidden attack-animation
 * child. EnemyUpdateHandler calls startAttacks or stopAttacks every frame depending on camera
 * visibility. startAttacks posts the type's runnable to the Android handler once, each runnable
 * reposts itself, and stopAttacks removes it, with started keeping the two in step. The runnables
 * build LaunchData and call fireProjectile, while takeDamage lowers health and on death hands
 * cleanup to ExplosionListener.
 */
package com.ks.luckycat.gunwar.enemy;

import android.os.Handler;

import com.badlogic.gdx.physics.box2d.Body;
import com.ks.luckycat.gunwar.ui.BodyUtils;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;
import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.texture.GameTextures;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.entity.sprite.Sprite;

public final class EnemySprite extends AnimatedSprite {
	/**
	 * Only positive health takes damage or hurts the player on contact, as checked in takeDamage
	 * and EnemyUpdateHandler.
	 */
	public int health;
	/**
	 * Set for runer in startAttacks. EnemyUpdateHandler reads it to restore bullet collision while
	 * falling and to send the off-screen removal message once.
	 */
	boolean airborne = false; // 是否在空中
	public Body body;
	Handler handler; // 消息handler
	private SoundEffects soundEffects; // 音效控制器
	private final int tier = 1;
	AnimatedSprite animSprite; // 攻击动画
	ProjectilePool projectilePool; // 子弹回收池
	EnemySprite selfRef; // 自身的引用
	public boolean started; // attacks started?
	String type; // 怪物种类
	IUpdateHandler updateHandler; // 敌人逻辑
	Runnable walkTask = new WalkTask(this); // 步行Runnable
	boolean wandering = true; // 首次步行是否强制向左走
	/**
	 * VolleyTask flips this after every round: false fires the bullet-rain pattern and true the
	 * meteor pattern.
	 */
	boolean alternate = false; // 循环抛射的抛射形态
	Runnable volleyTask = new VolleyTask(this); // pao3抛射Runnable
	Runnable rainTask = new ArcShotTask(this); // pao2射击Runnable
	Runnable shootTask = new AimTask(this); // 定向发射子弹

	public EnemySprite(float pX, float pY, TiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager,
			String type, Handler handler, SoundEffects soundEffects) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.setScale(1f); // 设置初始缩放比例
		this.type = type;

		// 根据怪物类型设置health
		health = (type.equals("pao0") ? 8 : 0);
		health = (type.equals("pao1") ? 14 : health);
		health = (type.equals("pao2") ? 6 : health);
		health = (type.equals("pao3") ? 8 : health);
		health = (type.equals("runer") ? 1 : health);
		health = (type.equals("shouter") ? 1 : health);

		this.handler = handler;
		this.soundEffects = soundEffects;
		selfRef = this;
		projectilePool = new ProjectilePool(GameTextures.getInstance().zBullet2, this.getVertexBufferObjectManager());

		// 怪物逻辑线程
		updateHandler = new EnemyUpdateHandler(this, handler);
		this.registerUpdateHandler(updateHandler);

		// 攻击动画精灵
		animSprite = new AnimatedSprite(0, 0, GameTextures.getInstance().effectPao, this.getVertexBufferObjectManager());
		// Only pao2 and pao3 shift the attack animation; every other type keeps it at (0, 0).
		float animSpriteX = (this.type.equals("pao2") ? -15 : 0);
		animSpriteX = (this.type.equals("pao3") ? -15 : animSpriteX);
		float animSpriteY = (this.type.equals("pao2") ? -8 : 0);
		animSpriteY = (this.type.equals("pao3") ? -10 : animSpriteY);
		animSprite.setPosition(animSpriteX, animSpriteY);
		animSprite.setRotation(-135);
		this.attachChild(animSprite);
		animSprite.setVisible(false);
	}

	public final void startAttacks() {
		// onUpdate calls this on every visible frame, so the started check keeps each runnable
		// from being posted more than once.
		if (!started) {
			// 炮手和shouter定向发射子弹(pao0和pao1发射子弹间隔都是2000毫秒)
			if (type.equals("pao0") || type.equals("pao1") || type.equals("shouter"))
				handler.postDelayed(shootTask, 1000);

			// runer怪物步行
			if (type.equals("runer")) {
				airborne = true; // 置于空中
				handler.postDelayed(walkTask, 200);
				animate(120); // 开启行走动画
			}

			// pao2发射子弹
			if (type.equals("pao2"))
				handler.postDelayed(rainTask, 1000);

			// pao3抛射子弹
			if (type.equals("pao3"))
				handler.postDelayed(volleyTask, 100);

			started = true;
		}
	}

	/**
	 * Hits that arrive once health is at or below 0 are ignored, so death handling runs once. For
	 * example, health 8 with damage 3 goes 8, 5, 2, -1 and dies on the third hit.
	 */
	public final void takeDamage(int damage) {
		if (health > 0) {
			health -= damage;

			// runer和shouter没有中弹音效
			if (!type.equals("runer") && !type.equals("shouter"))
				soundEffects.playSound(SoundId.ENEMY_BEATED);

			// pao2中弹动画
			if (type.equals("pao2"))
				this.animate(50, 2, new IdleAnimListener(this));

			// pao3中弹动画
			if (type.equals("pao3"))
				this.animate(50, 2, new IdleAnimListener(this));

			if (health <= 0) { // 怪物死
				if (body != null)
					body.setLinearVelocity(0, 0); // 怪物设置为静止

				// runer和shouter以外的怪物死亡有爆炸音效
				if (!type.equals("runer") && !type.equals("shouter"))
					soundEffects.playSound(SoundId.BOMB2);

				// runer和shouter用effectEnemyDamage,其他用effectSmallBomb
				TiledTextureRegion deathAnim = (!type.equals("runer") && !type.equals("shouter")) ? GameTextures.getInstance().effectSmallBomb : GameTextures
						.getInstance().effectEnemyDamage;
				// The enemy is hidden at once while the death animation plays on the scene,
				// centered over it by the offset from getOffsetPosition; ExplosionListener removes
				// both when the animation ends.
				this.setVisible(false);
				final AnimatedSprite deathSprite = new AnimatedSprite(0, 0, deathAnim, this.getVertexBufferObjectManager());

				// 设置死亡动画位置
				float[] correction = BodyUtils.getOffsetPosition(this.getWidth(), this.getHeight(), deathSprite.getWidth(), deathSprite.getHeight(), 0);
				float newX = (correction[0] + this.getX());
				float newY = (correction[1] + this.getY());
				deathSprite.setPosition(newX, newY);
				GameStage.scene.attachChild(deathSprite); // 加载进游戏

				// 播放死亡动画
				deathSprite.animate(50, 0, new ExplosionListener(this, deathSprite));
			}
		}
	}

	protected final void fireProjectile(LaunchData launchData) {
		float x = launchData.x;
		float y = launchData.getY();

		Sprite projectile;
		projectile = projectilePool.spawn(x, y);
		// Bullets are attached to the scene, not to the enemy, so hiding or removing the enemy
		// does not remove them. A recycled bullet is still attached.
		if (!projectile.hasParent())
			GameStage.scene.attachChild(projectile);
		projectile.setRotation(launchData.rotation);

		// 子弹逻辑线程
		final IUpdateHandler bulletUpdateHandler = new BulletUpdateHandler(this, projectile);
		final IEntityModifierListener bulletModifierListener = new BulletModifierListener(this, projectile);

		// 子弹移动
		float v_x = launchData.getVelocityX();
		float v_y = launchData.getVelocityY();
		// MoveByModifier shifts the bullet by (v_x, v_y) over 1 second. BulletModifierListener and
		// BulletUpdateHandler are registered fresh on each shot because ProjectilePool.recycle
		// clears them.
		MoveByModifier bulletMove = new MoveByModifier(1, v_x, v_y, bulletModifierListener);
		projectile.registerEntityModifier(bulletMove);
		projectile.registerUpdateHandler(bulletUpdateHandler);
	}

	public final void stopAttacks() {
		if (started) { // 攻击没开始就没有必要执行下面的逻辑
			if (type.equals("pao0") || type.equals("pao1") || type.equals("shouter"))
				handler.removeCallbacks(shootTask);

			if (type.equals("pao2"))
				handler.removeCallbacks(rainTask);

			if (type.equals("pao3"))
				handler.removeCallbacks(volleyTask);

			if (type.equals("runer"))
				handler.removeCallbacks(walkTask);

			// Clearing started lets startAttacks post the runnable again when the enemy comes back
			// into view.
			started = false;
		}
	}
}
