/*
 * A second boss sprite, also run by Handler posts. The constructor plays a warning and posts
 * initTask, which attaches two GunTurret parts and slides the boss in. startAttack posts
 * missileTask, which starts Boss6AttackThread. Damage is recorded in hitLeft and hitRight;
 * updateDamage shows it, and once both flags are set it clears the pending list and posts endTask
 * for the final explosions counted in hitCount.
 */
package com.ks.luckycat.gunwar.boss;

import android.os.Handler;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public final class Boss6Sprite extends AnimatedSprite {
    GunTurret head, arm;
	public boolean hitLeft = false;
	public boolean hitRight = false;
	int hitCount = 0;
	public boolean exploded = false;

	Handler handler;

	SoundEffects soundPlayer;

	Boss6Sprite self;
	
	private Runnable initTask = new BossInitStarter(this);
	
	Runnable missileTask = new ChargeStarter(this);
	
	Runnable endTask = new Boss6ExplosionTicker(this);

	public Boss6Sprite(float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, Handler handler, SoundEffects soundPlayer) {
		super(0, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.handler = handler;
		this.soundPlayer = soundPlayer;
		self = this;

        SoundEffects.playSound(SoundId.WARNING);
        handler.postDelayed(initTask, 2000);
	}

	public final void cancelScheduled() {
		handler.removeCallbacks(missileTask);
	}

	public final void startAttack() {
		handler.postDelayed(missileTask, 2000);
	}

	/**
	 * Queues Boss6CleanupTask on the engine's update thread rather than removing the sprite at
	 * once.
	 */
	void scheduleSpriteRemoval(Sprite sprite) {
		((BaseGameActivity) GameStage.appContext).runOnUpdateThread(new Boss6CleanupTask(this, sprite));
	}

	/**
	 * One explosion at a random offset on the boss; the tick after six finished ones is the big one.
	 */
	static void dropBomb(Boss6Sprite boss) {
		TiledTextureRegion bomb = GameTextures.getInstance().effectSmallBomb;
		if (boss.hitCount == 6) {
			bomb = GameTextures.getInstance().effectBigBomb;
		}
		SoundEffects.playSound(SoundId.BOMB2);
		// nextInt() may be negative, so the offset ranges from minus to plus the boss's width and
		// height.
		AnimatedSprite effect = new AnimatedSprite(new Random().nextInt() % boss.getWidth(),
				new Random().nextInt() % boss.getHeight(), bomb, boss.getVertexBufferObjectManager());
		boss.attachChild(effect);
		effect.animate(50, 0, new Boss6AnimationListener(boss, effect));
	}

	public final void updateDamage() {
		// With hitLeft set, a mirrored damage animation is attached above and to the left of the
		// boss's origin, at (-30, -50).
		if (hitLeft) {
			AnimatedSprite damageEffect = new AnimatedSprite(-30,-50, GameTextures.getInstance().bossSixDamage, this.getVertexBufferObjectManager());
			this.attachChild(damageEffect);
			damageEffect.setFlippedHorizontal(true);
			damageEffect.animate(170);
		}

		if (hitRight) {
			// With hitRight set, the boss's own animation switches to frames 2 to 5 at 170 ms
			// each.
			this.animate(new long[]{170,170,170,170}, new int[] {2,3,4,5});
		}

		// both parts destroyed: start the final explosions
		if (hitLeft && hitRight) {
			GameStage.pendingList.clear();
			handler.postDelayed(endTask, 200);
		}
	}
}
