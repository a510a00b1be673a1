/*
 * Shows the boss as its descent starts. When the descent ends, it posts the first attack for one
 * second later and shifts the boss 110 px left over five seconds, after which
 * Boss3LoopMoveListener starts the endless sweep.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.util.modifier.IModifier;

final class Boss3MoveListener implements IEntityModifier.IEntityModifierListener {
	final Boss3Sprite owner;

	Boss3MoveListener(Boss3Sprite boss3Sprite) {
		owner = boss3Sprite;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {
		owner.setVisible(true);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem) {
		owner.handler.postDelayed(owner.attackRunnable, 1000);
		MoveByModifier m = new MoveByModifier(5,
				-110, 0, new Boss3LoopMoveListener(owner));
		owner.registerEntityModifier(m);
	}
}
