/*
 * Follows a CannonTurret bullet's movement modifier: the cannon sound plays as the move starts,
 * and the bullet is removed through the turret when it ends.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;
import org.andengine.entity.sprite.AnimatedSprite;

final class ShotModifierListener implements IEntityModifierListener {

	final CannonTurret owner;
	
	ShotModifierListener(CannonTurret owner, AnimatedSprite sprite, IUpdateHandler handler) {
		this.owner = owner;
		this.sprite = sprite;
		this.handler = handler;
	}

	private final AnimatedSprite sprite;
	private final IUpdateHandler handler;

	@Override
	public final void onModifierFinished(IModifier<IEntity> modifier,
			IEntity entity) {
		// The stored handler is passed along, so removeSprite gets that bullet's per-frame checker
		// too.
		owner.removeSprite(this.sprite, this.handler);
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> modifier,
			IEntity entity) {
		owner.sound.playSound(SoundId.BOSS_PAO);
	}
}
