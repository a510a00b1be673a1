/*
 * Handles the movement of a Boss2Part bullet. It plays the gun sound when the move starts. When
 * the bullet reaches its end point, it queues removal, so a bullet that misses vanishes there.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;
import org.andengine.entity.sprite.Sprite;

final class BossBulletMoveListener implements IEntityModifierListener {
	private final Sprite bullet;
	private final IUpdateHandler handler;
	final Boss2Part part;
	
	
	BossBulletMoveListener(Boss2Part part, Sprite bullet2, IUpdateHandler handler2) {
		this.part = part;
		this.bullet = bullet2;
		this.handler = handler2;
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
		// Passing the handler lets BossSpriteRemover also unregister the per-frame collision
		// check.
		part.removeSprite(bullet, handler);
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
		part.sound.playSound(SoundId.GUN2);
	}

}
