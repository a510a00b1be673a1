/*
 * Drives the boss's entry modifier: the boss becomes visible when the modifier starts, and
 * Boss1Sprite.startPatrol runs when it finishes.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

final class ShowAfterListener implements IEntityModifierListener {

	final Boss1Sprite boss;
	
	ShowAfterListener(Boss1Sprite boss2) {
		boss = boss2;
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> modifier,
			IEntity entity) {
		
		Boss1Sprite.startPatrol(boss);
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> modifier,
			IEntity entity) {
		// The boss stays hidden until the modifier actually begins.
		boss.setVisible(true);
	}
}
