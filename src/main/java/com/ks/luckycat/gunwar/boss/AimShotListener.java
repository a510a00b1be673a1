/*
 * Follows the one-second move that FinalBossPart.fireAimed gives its bullet: the cannon sound
 * plays when the move starts, and the bullet is queued for removal when it ends.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;
import org.andengine.entity.sprite.AnimatedSprite;

final class AimShotListener implements IEntityModifierListener {

	final FinalBossPart owner;
	
	AimShotListener(FinalBossPart owner, AnimatedSprite sprite, IUpdateHandler handler) {
		this.owner = owner;
		this.sprite = sprite;
		this.handler = handler;
	}

	private final AnimatedSprite sprite;
	private final IUpdateHandler handler;

	@Override
	public final void onModifierFinished(IModifier<IEntity> modifier,
			IEntity entity) {
		// The handler is the AimShotHandler registered on the same bullet, so ending the move also
		// stops that bullet's per-frame hit checks.
		owner.hideSprite(this.sprite, this.handler);
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> modifier,
			IEntity entity) {
		owner.effects.playSound(SoundId.BOSS_PAO);
	}
}
