/*
 * Waits for the two-second entrance slide from Boss2InitRunnable to end, then calls startAttack,
 * which posts the first attack pass one second later.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class Boss2MoveListener implements IEntityModifier.IEntityModifierListener {
	final Boss2Sprite owner;

	Boss2MoveListener(Boss2Sprite boss2Sprite) {
		owner = boss2Sprite;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem) {
		owner.startAttack();
	}
}
