/*
 * Runs when WarningStarter's 5-second rise ends. It starts the boss's attack schedule and begins
 * an endless patrol of 220 pixels left over 5 seconds and back over 5, so each 10-second loop ends
 * where it began.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

final class PatrolListener implements IEntityModifierListener {
    final Boss5Sprite owner;
    
	PatrolListener(Boss5Sprite o) {
		owner = o;
	}	
	@Override
	public final void onModifierFinished(IModifier<IEntity> pEntityModifier,
			IEntity pItem) {
		owner.startAttack();
		SequenceEntityModifier s = new SequenceEntityModifier(
				new MoveByModifier(5, -220,0),
				new MoveByModifier(5,220,0));
		
		LoopEntityModifier l = new LoopEntityModifier(s);
		owner.registerEntityModifier(l);
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> pEntityModifier,
			IEntity pItem) {
	}
}
