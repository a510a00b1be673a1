/*
 * Runs when Boss4Sprite's entry move ends: it schedules the first attack and registers an endless
 * back-and-forth patrol.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

final class LoopMoveListener implements IEntityModifierListener {
	final Boss4Sprite owner;

	LoopMoveListener(Boss4Sprite owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// Only this first attack is queued here; AttackThread reposts the later ones.
		owner.scheduleAttack();		
		
		// 循环移动
		SequenceEntityModifier mod = new SequenceEntityModifier(
				new MoveByModifier(
						5,
						- (GameStage.screenWidth - owner.getWidth()), 0), 
				new MoveByModifier(
						7,
						GameStage.screenWidth - owner.getWidth(), 0)
						);
		
		// Each loop moves left by screenWidth minus the boss width in 5 s and back the same
		// distance in 7 s, ending where it began; e.g. a 480 px screen and 200 px boss gives a 280
		// px sweep.
		owner.registerEntityModifier(new LoopEntityModifier(mod));
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}
}
