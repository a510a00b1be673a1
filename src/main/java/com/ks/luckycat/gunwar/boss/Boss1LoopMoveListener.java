/*
 * When the boss's entry movement finishes, starts its endless side-to-side patrol.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

final class Boss1LoopMoveListener implements IEntityModifierListener {

	final Boss1Sprite owner;
	
	Boss1LoopMoveListener(Boss1Sprite boss) {
		owner = boss;
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> modifier,
			IEntity entity) {
		
		// One cycle moves right by the screen width minus the boss width over 4 s, then back by
		// the same amount over 4 s. With an 800-wide screen and a 300-wide boss, that is 500 units
		// each way and 8 s per cycle. The width is read once here.
		SequenceEntityModifier bosssSequenceModifier = new SequenceEntityModifier(
				new MoveByModifier(4.0F, GameStage.screenWidth
						- owner.getWidth(), 0.0F), new MoveByModifier(4.0F,
						-(GameStage.screenWidth - owner.getWidth()), 0.0F));
		LoopEntityModifier loopModifier = new LoopEntityModifier(
				bosssSequenceModifier);
		owner.registerEntityModifier(loopModifier);
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> modifier,
			IEntity entity) {
	}
}
