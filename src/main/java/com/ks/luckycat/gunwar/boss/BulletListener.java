/*
 * Modifier listener for the rise-turn-fly sequence of one Boss5Sprite bullet. It plays the gun
 * sound when the sequence starts, and when the sequence ends it queues removal of the bullet
 * together with its BulletUpdater.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;
import org.andengine.entity.sprite.AnimatedSprite;

final class BulletListener implements IEntityModifierListener {
	private final AnimatedSprite bullet;
	private final IUpdateHandler updater;
	
	final Boss5Sprite owner;

	BulletListener(Boss5Sprite o, AnimatedSprite b, IUpdateHandler u) {
		owner = o;
		bullet = b;
		updater = u;
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {	
		((BaseGameActivity) GameStage.appContext).runOnUpdateThread(new SpriteCleanup(owner, bullet, updater));	
		
		// Removing the bullet from cachedList here covers bullets that reach the target point
		// without hitting the player or leaving the camera, because BulletUpdater removes it in
		// those cases.
		GameStage.cachedList.remove(bullet);
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
		SoundEffects.playSound(SoundId.GUN2);
	}

}
