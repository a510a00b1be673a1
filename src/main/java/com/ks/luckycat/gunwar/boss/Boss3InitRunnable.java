/*
 * Dresses the third boss two seconds after it is created: a smoke sprite above it, a fire sprite
 * at each side, then three Turret parts, each attached as a child and added to
 * GameStage.pendingList. It then lowers the boss over five seconds. Boss3MoveListener shows the
 * boss as the move starts and begins the attacks when it ends.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.BodyUtils;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.sprite.AnimatedSprite;

final class Boss3InitRunnable implements Runnable {
	final Boss3Sprite owner;

	Boss3InitRunnable(Boss3Sprite boss3Sprite) {
		owner = boss3Sprite;
	}

	@Override
	public void run() {
		SoundEffects.playSound(SoundId.BOSS3);

		AnimatedSprite sprite = new AnimatedSprite(0, 0, GameTextures.getInstance().bossThreeSmoke,
				owner.getVertexBufferObjectManager());
		float[] position = BodyUtils.getOffsetPosition((float) owner.getWidth(), 
				(float) owner.getHeight(), (float) sprite.getWidth(), 
				(float) sprite.getHeight(), 0f);
		// Only the x offset from BodyUtils is used; the smoke sits 30 px above the boss's top
		// edge.
		sprite.setPosition(position[0], -30f);
		owner.attachChild(sprite);
		sprite.animate(120);

		sprite = new AnimatedSprite(-13, 50, GameTextures.getInstance().bossThreeFire,
				owner.getVertexBufferObjectManager());
		owner.attachChild(sprite);
		sprite.animate(50);

		sprite = new AnimatedSprite(0, 50,
				GameTextures.getInstance().bossThreeFire, owner.getVertexBufferObjectManager());
		// Matches the left fire sprite, which starts 13 px outside the left edge, by overhanging
		// the right edge by 10 px.
		sprite.setX(owner.getWidth() - sprite.getWidth() + 10);
		owner.attachChild(sprite);
		sprite.animate(50);

		owner.centerPart = new Turret(0, 0,
				GameTextures.getInstance().bossThreePao, owner.getVertexBufferObjectManager(),
				1, owner.self, owner.soundManager, 1);
		position = BodyUtils.getOffsetPosition((float) owner.getWidth(), 
				(float) owner.getHeight(), (float) owner.centerPart.getWidth(), 
				(float) owner.centerPart.getHeight(), 0f);
		// Both offsets are used here, with the turret lowered by 20 px.
		owner.centerPart.setPosition(position[0], position[1] + 20);
		owner.attachChild(owner.centerPart);
		GameStage.pendingList.add(owner.centerPart);

		owner.leftPart = new Turret(89, 40, GameTextures.getInstance().bossThreeGuang,
				owner.getVertexBufferObjectManager(), 2, 
				owner.self, owner.soundManager, 1);
		owner.attachChild(owner.leftPart);
		GameStage.pendingList.add(owner.leftPart);

		owner.rightPart = new Turret(187,
				40, GameTextures.getInstance().bossThreeGuang, owner.getVertexBufferObjectManager(),
				2, owner.self, owner.soundManager, 2);
		owner.attachChild(owner.rightPart);
		GameStage.pendingList.add(owner.rightPart);

		// descend into view
		MoveByModifier m = new MoveByModifier(5, 0,
				owner.getHeight() + 60, new Boss3MoveListener(owner));
		owner.registerEntityModifier(m);

		owner.animate(140);
	}
}
