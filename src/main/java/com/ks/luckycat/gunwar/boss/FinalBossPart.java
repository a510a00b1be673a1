/*
 * A piece of the final boss, with 200 hit points, that fires one of three bullet kinds.
 * computeSpawn turns the pattern number into a launch point and an aim rotation toward the
 * player's centre. fireSpread, fireDirect and fireAimed each build a bullet from that launch data,
 * then give it a movement modifier with a listener and a matching per-frame hit handler. Bullets,
 * hit bursts and the part itself are all removed through hideSprite.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.enemy.LaunchData;
import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.BodyUtils;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.math.MathUtils;

public final class FinalBossPart extends AnimatedSprite {

	/**
	 * Starts at 200; takeDamage is the only place it changes.
	 */
	private int hp;
	private FinalBossSprite parent;
	/**
	 * computeSpawn handles values 1 to 11; any other value leaves the launch point at LaunchData's
	 * initial fields.
	 */
	public int pattern;
	public boolean active = false;
	SoundEffects effects;
	private FinalBossPart self;
	
	public FinalBossPart(float x, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vbom, int pattern, FinalBossSprite parent, SoundEffects effects) {
		super(x, 0.0F, pTiledTextureRegion, vbom);
		this.pattern = pattern;
		this.parent = parent;
		this.effects = effects;
		this.hp = 200;
		this.self = this;
	}

	/**
	 * Queues the hide, detach and unregister steps on the engine's update thread through
	 * runOnUpdateThread, instead of doing them inside a modifier or update callback. A null
	 * handler means nothing is unregistered.
	 */
	final void hideSprite(Sprite sprite, IUpdateHandler handler) {
		((BaseGameActivity) GameStage.appContext).runOnUpdateThread(new FinalBossPartRemoveSpriteTask(
				this, sprite, handler));
	}
	
	/**
	 * Pattern 1 launches from this part's centre. Patterns 2 to 11 launch from fixed offsets of
	 * the parent boss.
	 */
	private LaunchData computeSpawn()
	{
		LaunchData launchData = new LaunchData();
		if(pattern==1)
		{
			launchData.x = getX() + getWidth() / 2.0F;
			launchData.setY(getY() + getHeight() / 2.0F);
		}
		
		if (pattern ==2||pattern ==3||pattern ==4)
		{
			launchData.x = parent.getX() + 230.0F;
			launchData.setY(parent.getY() + 50.0F);
		}
		
		if (pattern ==5||pattern ==6||pattern ==7)
		{
			launchData.x = parent.getX() + 440.0F;
			launchData.setY(parent.getY() + 50.0F);
		}
		if (pattern ==8)
		{
			launchData.x = parent.getX() + 230.0F;
			launchData.setY(parent.getY() + 110.0F);
			// For patterns 8 to 11, the velocity fields hold an end point, which fireAimed moves
			// the bullet to. For pattern 8 with the parent at (0, 0), the bullet launches from
			// (230, 110) toward (130, 310).
			launchData.setVelocityX(launchData.x-100.0F);
			launchData.setVelocityY(launchData.getY()+200.0F);
		}
		
		if (pattern ==9)
		{
			launchData.x = parent.getX() + 230.0F;
			launchData.setY(parent.getY() + 110.0F);
			launchData.setVelocityX(launchData.x+100.0F);
			launchData.setVelocityY(launchData.getY()+200.0F);
		}
		
		if (pattern ==10)
		{
			launchData.x = parent.getX() + 440.0F;
			launchData.setY(parent.getY() + 110.0F);
			launchData.setVelocityX(launchData.x-100.0F);
			launchData.setVelocityY(launchData.getY()+200.0F);
		}
		
		if (pattern ==11)
		{
			launchData.x = parent.getX() + 440.0F;
			launchData.setY(parent.getY() + 110.0F);
			launchData.setVelocityX(launchData.x+100.0F);
			launchData.setVelocityY(launchData.getY()+200.0F);
		}
		
		//瞄准计算
		float[] playerPosition = BodyUtils
				.getCenterPosition(GameStage.player.getX(),
						GameStage.player.getY(),
						GameStage.player.getWidth(),
						GameStage.player.getHeight());
		// 90 minus the absolute angle that BodyUtils reports between the player's centre and the
		// launch point; fireSpread turns the bullet to this.
		launchData.rotation = 90.0F - Math.abs(BodyUtils.getAngleDegrees(
				playerPosition[0], playerPosition[1],
				launchData.x, launchData.getY()));
		
		return launchData;
	}
	
	/**
	 * Spread shot for patterns 2 to 7: the bullet nudges by (moveX, moveY) in 0.3 s, turns to the
	 * aim rotation, then flies to the player's centre shifted by i in x. That shift is 10 left for
	 * patterns 2 and 5, none for 3 and 6, and 10 right for 4 and 7.
	 */
	public final void fireSpread() {
		LaunchData launchData = this.computeSpawn();
		float startX = launchData.x;
		float startY = launchData.getY();
		AnimatedSprite bullet = new AnimatedSprite(startX, startY,
				GameTextures.getInstance().bossEightPaoBullet,
				this.getVertexBufferObjectManager());
		GameStage.scene.attachChild(bullet);
		bullet.setPosition(startX, startY);
		bullet.animate(70);
		// Stays listed until SpreadShotHandler or SpreadShotListener removes it.
		GameStage.cachedList.add(bullet);
		SpreadShotHandler shotHandler = new SpreadShotHandler(this, bullet);
		SpreadShotListener localSpreadListener = new SpreadShotListener(this,
				bullet, shotHandler);

		float moveX = 0.0F, moveY = 0.0F, startRotation = 0.0F;
		int i = 0;
		if(pattern==2)
		{
			moveX = -5.0F;
			moveY = -5.0F;
			startRotation = 130.0F;
			i = -10;
		}
		if (pattern == 3) {
			moveX = -8.0F;
			moveY = -8.0F;
			startRotation = 135.0F;
		}
		if (pattern == 4) {
			moveX = -11.0F;
			moveY = -11.0F;
			startRotation = 140.0F;
			i = 10;
		}
		if (pattern ==5) {
			moveX = 5.0F;
			moveY = -5.0F;
			startRotation = -130.0F;
			i = -10;
		}
		if (pattern ==6) {
			moveX = 8.0F;
			moveY = -8.0F;
			startRotation = -135.0F;
		}
		if (pattern ==7) {
			startRotation = -140.0F;
			moveY = -11.0F;
			moveX = 11.0F;
			i = 10;
		}
		
		bullet.setRotation(startRotation);
		// Flight time uses the distance to the player's top-left corner, at 0.005 s per unit, so
		// 400 units take 2 s.
		float distance = MathUtils.distance(startX, startY, GameStage.player.getX(),
				GameStage.player.getY());

		float[] playerPosition = BodyUtils
				.getCenterPosition(GameStage.player.getX(),
						GameStage.player.getY(),
						GameStage.player.getWidth(),
						GameStage.player.getHeight());
		
		// The turn lasts 0.1 s per unit of moveX: pattern 3 turns for 0.8 s, and a pattern with
		// moveX 0 turns instantly.
		SequenceEntityModifier shotModifier = new SequenceEntityModifier(
 				new MoveByModifier(0.3F, moveX, moveY),
				new RotationModifier(0.1F * Math.abs(moveX), startRotation, launchData.rotation),
				new MoveModifier(distance * 0.005F, startX + moveX,
						playerPosition[0]+i, startY + moveY,
						playerPosition[1]));	
 		shotModifier.addModifierListener(localSpreadListener);// 增加监听

		bullet.registerEntityModifier(shotModifier);
		// The handler checks for hits during all three steps.
		bullet.registerUpdateHandler(shotHandler);
	}

	/**
	 * Each hit subtracts the damage and plays the hit sound. It also attaches a burst to this
	 * part, which animates once at 50 ms per frame and is then removed by ShotAnimationListener.
	 */
	public final void takeDamage(int damage) {
		this.hp -= damage;
		AnimatedSprite bomb = new AnimatedSprite(0F, 0F, GameTextures
				.getInstance().effectBossPeijianBomb, this.getVertexBufferObjectManager());
		float[] posBomb = BodyUtils.getOffsetPosition(this.getWidth(), this
				.getHeight(), bomb.getWidth(), bomb.getHeight(), 0);
		bomb.setPosition(posBomb[0], posBomb[1]);
		this.attachChild(bomb);
		this.effects.playSound(SoundId.ENEMY_BEATED);
		bomb.animate(50,0,new ShotAnimationListener(this, bomb));
		// At 0 or below, a pattern 1 part marks the parent's guard as defeated. The part is then
		// queued for removal and taken out of pendingList before the parent's defeat sequence
		// plays.
		if (this.hp <= 0) {
			if(pattern==1)
				parent.guardDefeated=true;
			this.hideSprite(self, null);
			GameStage.pendingList.remove(self);
			parent.playGuardDefeat();
		}
	}
	
	/**
	 * The bullet reaches the player's centre in exactly 1 s, so farther targets mean faster
	 * bullets.
	 */
	public final void fireDirect() {
		final LaunchData launchData = this.computeSpawn();
		final float startX = launchData.x;
		final float startY = launchData.getY();
		final AnimatedSprite bullet = new AnimatedSprite(startX, startY,
				GameTextures.getInstance().bossEightBulletPao,
				this.getVertexBufferObjectManager());
		GameStage.scene.attachChild(bullet);
		bullet.setPosition(startX, startY);
		ArcShotHandler localShotHandler = new ArcShotHandler(this, bullet);
		ArcShotListener ArcShotListener = new ArcShotListener(this,
				bullet, localShotHandler);

		float[] playerPosition = BodyUtils
				.getCenterPosition(GameStage.player.getX(),
						GameStage.player.getY(),
						GameStage.player.getWidth(),
						GameStage.player.getHeight());
		
		bullet.registerEntityModifier(new MoveModifier(1, startX, playerPosition[0], startY,
				playerPosition[1], ArcShotListener));
		bullet.registerUpdateHandler(localShotHandler);
	}
	
	/**
	 * The bullet travels for 1 s to the point held in the velocity fields, which only patterns 8
	 * to 11 set, so it does not follow the player.
	 */
	public final void fireAimed() {
		LaunchData LaunchData = this.computeSpawn();
		final float startX = LaunchData.x;
		final float startY = LaunchData.getY();
		final AnimatedSprite bullet = new AnimatedSprite(startX, startY,
				GameTextures.getInstance().bossEightBulletPao ,
				this.getVertexBufferObjectManager());
		GameStage.scene.attachChild(bullet);
		bullet.setPosition(startX, startY);
		AimShotHandler localShotHandler = new AimShotHandler(this,
				bullet);
		AimShotListener AimShotListener = new AimShotListener(this,
				bullet, localShotHandler);

		bullet.registerEntityModifier(new MoveModifier(1, startX,
				LaunchData.getVelocityX(), startY, LaunchData.getVelocityY(),
				AimShotListener));
		bullet.registerUpdateHandler(localShotHandler);
	}
}
