/*
 * Follows the modifier sequence of a Cannon shell. At the start it plays a launch sound chosen by
 * the owner's slot. At the end it removes the shell from the scene and from GameStage.cachedList,
 * unregistering the shell's updater.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;
import org.andengine.entity.sprite.AnimatedSprite;

final class CannonMoveListener implements IEntityModifierListener {
	
	final Cannon owner;
	private final AnimatedSprite bullet;
    private final IUpdateHandler handler;
    
	CannonMoveListener(final Cannon owner, final AnimatedSprite bullet, final IUpdateHandler handler) {
		this.owner = owner;
		this.bullet = bullet;
		this.handler = handler;
	}
	
	@Override
	public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
		// Here handler is the CannonBulletUpdater. Unregistering it stops collision checks on a
		// shell that has reached its target.
		owner.removeSprite(bullet, handler);
		GameStage.cachedList.remove(bullet);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
		// Slots 1 and 2 play BOSS_PAO; every other slot, including 3 and 4, plays GUN2.
		if(owner.slot == 1 ||  owner.slot == 2)
			owner.sound.playSound(SoundId.BOSS_PAO);
		else owner.sound.playSound(SoundId.GUN2);
	}

}
