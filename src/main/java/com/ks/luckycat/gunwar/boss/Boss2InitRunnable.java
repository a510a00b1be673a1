/*
 * Builds the boss's three parts two seconds after the boss is created, attaching each as a child
 * and adding it to GameStage.pendingList. It then slides the boss left by its full width over two
 * seconds, and Boss2MoveListener starts the attacks when the slide ends.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.modifier.MoveByModifier;

final class Boss2InitRunnable implements Runnable {
	final Boss2Sprite owner;

	Boss2InitRunnable(Boss2Sprite boss2Sprite) {
		owner = boss2Sprite;
	}

	@Override
	public void run() {
		SoundEffects.playSound(SoundId.BOSS2);

		owner.leftPart = new Boss2Part(27, -7, GameTextures.getInstance().bossTwoGun,
				owner.getVertexBufferObjectManager(), 1, owner.self, owner.soundManager, owner.handler);
		owner.attachChild(owner.leftPart);
		GameStage.pendingList.add(owner.leftPart);

		owner.lowerPart = new Boss2Part(90, 37,
				GameTextures.getInstance().bossTwoBody, owner.getVertexBufferObjectManager(), 3, owner.self, owner.soundManager, owner.handler);
		// Right-aligns the lower part in place of the x of 90: a 300 px boss and a 120 px part
		// give x 180.
		owner.lowerPart.setX(owner.getWidth() - owner.lowerPart.getWidth());

		owner.attachChild(owner.lowerPart);
		GameStage.pendingList.add(owner.lowerPart);

		owner.upperPart = new Boss2Part(98, 0, GameTextures.getInstance().bossTwoPao,
				owner.getVertexBufferObjectManager(), 2, owner.self, owner.soundManager, owner.handler);
		// Bottom-aligns the upper part 24 px above the boss's lower edge.
		owner.upperPart.setY(owner.getHeight() - owner.upperPart.getHeight()
				- 24);
		owner.attachChild(owner.upperPart);
		GameStage.pendingList.add(owner.upperPart);

		// slide in from the right, then start attacking
		MoveByModifier m = new MoveByModifier(2, -owner.getWidth(), 0,
				new Boss2MoveListener(owner));
		owner.registerEntityModifier(m);

		owner.animate(70);
	}
}
