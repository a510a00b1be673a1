package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

final class Boss3LoopMoveListener implements IEntityModifier.IEntityModifierListener {
	final Boss3Sprite owner;

	Boss3LoopMoveListener(Boss3Sprite boss3Sprite) {
		owner = boss3Sprite;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {
	}

	/**
	 * Each leg moves screenWidth minus the boss width over 7 s. A width of 800 and a boss of 300
	 * give 500 px each way and 14 s per round trip, measured from where the 110 px shift ended.
	 */
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem) {
		// sweep back and forth across the stage forever
		IEntityModifier m1 = new MoveByModifier(7,
				GameStage.screenWidth - owner.getWidth(), 0);
		IEntityModifier m2 = new MoveByModifier(7,
				-(GameStage.screenWidth - owner.getWidth()), 0);
		IEntityModifier sequence = new SequenceEntityModifier(m1, m2);
		// No loop count is given, so the sweep repeats until its modifier is removed.
		IEntityModifier loopMode = new LoopEntityModifier(
				sequence);
		owner.registerEntityModifier(loopMode);
	}
}
