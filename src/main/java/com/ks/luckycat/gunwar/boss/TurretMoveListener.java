/*
 * Follows the MoveModifier of a Turret shell. At the start it plays BOSS_PAO. At the end it drops
 * the shell from GameStage.cachedList and removes it from the scene, unregistering the shell's
 * TurretBulletUpdater.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;
import org.andengine.entity.sprite.AnimatedSprite;

final class TurretMoveListener implements IEntityModifierListener {
	
	final Turret owner;
	private final AnimatedSprite bullet;
    private final IUpdateHandler handler;
    
	TurretMoveListener(final Turret owner, final AnimatedSprite bullet, final IUpdateHandler handler) {
		this.owner = owner;
		this.bullet = bullet;
		this.handler = handler;
	}
	
	@Override
	public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
		GameStage.cachedList.remove(bullet);
        // Here handler is the TurretBulletUpdater. Unregistering it stops collision checks once
        // the shell has arrived.
        owner.removeSprite(bullet, handler);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
		owner.sound.playSound(SoundId.BOSS_PAO);
	}

}
