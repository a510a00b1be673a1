/*
 * Handles the movement of a Boss2Part missile. It plays the cannon sound at the start. At the end,
 * it takes the missile out of GameStage.cachedList and queues its removal together with its update
 * handler.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;
import org.andengine.entity.sprite.AnimatedSprite;

final class BossMissileMoveListener implements IEntityModifierListener {
	private final AnimatedSprite bullet;
	private final IUpdateHandler handler;
	final Boss2Part part;
	
	
	BossMissileMoveListener(Boss2Part part, AnimatedSprite bullet2, IUpdateHandler handler2) {
		this.part = part;
		this.bullet = bullet2;
		this.handler = handler2;
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
		// The list removal happens at once on this thread, while the detach is deferred to the
		// update thread.
		GameStage.cachedList.remove(bullet);
		part.removeSprite(bullet, handler);
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
		part.sound.playSound(SoundId.BOSS_PAO);
	}

}
