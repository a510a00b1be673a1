/*
 * Follows the three-step spread-shot sequence from FinalBossPart.fireSpread: the GUN2 sound plays
 * as it starts. When the bullet reaches its target, it is queued for removal and taken out of
 * GameStage.cachedList.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;
import org.andengine.entity.sprite.AnimatedSprite;

final class SpreadShotListener implements IEntityModifierListener {

	final FinalBossPart owner;
	
	SpreadShotListener(FinalBossPart owner, AnimatedSprite sprite, IUpdateHandler handler) {
		this.owner = owner;
		this.sprite = sprite;
		this.handler = handler;
	}

	private final AnimatedSprite sprite;
	private final IUpdateHandler handler;

	@Override
	public final void onModifierFinished(IModifier<IEntity> modifier,
			IEntity entity) {
		// The queued task unregisters the stored SpreadShotHandler, ending the bullet's hit
		// checks.
		owner.hideSprite(this.sprite, this.handler);
		GameStage.cachedList.remove(sprite);
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> modifier,
			IEntity entity) {
		owner.effects.playSound(SoundId.GUN2);
	}
}
