/*
 * Handles the movement of a GunEnemy bullet. It plays a sound chosen by the enemy's type when the
 * move starts. When the move ends, it queues removal of the bullet and its update handler through
 * GunEnemy.removeSprite.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;
import org.andengine.entity.sprite.Sprite;

final class BulletMoveListener implements IEntityModifierListener {
	final GunEnemy enemy;

	private final Sprite bullet;
	private final IUpdateHandler handler;
	
	BulletMoveListener(GunEnemy gunEnemy, Sprite bullet2, IUpdateHandler handler2) {
		enemy = gunEnemy;
		bullet = bullet2;
		handler = handler2;
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
		enemy.removeSprite(bullet, handler);
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
		// Types 1 and 2, which fire bossOneBullet, get the cannon sound. Every other type gets the
		// gun sound.
		if (enemy.type == 1 || enemy.type == 2) {
			enemy.sound.playSound(SoundId.BOSS_PAO);
		}
		else {
			enemy.sound.playSound(SoundId.GUN2);
		}
	}

}
