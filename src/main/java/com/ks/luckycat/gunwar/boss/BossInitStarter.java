/*
 * Posted as initTask 2 seconds after Boss6Sprite is created. It plays the boss sound and attaches
 * the head and arm turrets as children so they move with the boss. It then slides the boss left by
 * its full width over 2 seconds and loops frames 0 and 1.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.modifier.MoveByModifier;

final class BossInitStarter implements Runnable {
	final Boss6Sprite owner;
	
	BossInitStarter(Boss6Sprite s) {
		owner = s;
	}
	
	@Override
	public final void run() {
        SoundEffects.playSound(SoundId.BOSS6);
        owner.head = new GunTurret(10, 30, GameTextures.getInstance().bossSixGuang,
                                           owner.getVertexBufferObjectManager(), 1, owner, owner.soundPlayer);
		owner.attachChild(owner.head);
        owner.head.animate(70);
		// Turrets go into pendingList, which updateDamage clears once both parts are hit.
		GameStage.pendingList.add(owner.head);
		owner.arm = new GunTurret( 15, 140, GameTextures.getInstance().bossSixPao,
                                          owner.getVertexBufferObjectManager(), 3, owner, owner.soundPlayer);
		owner.attachChild(owner.arm);
		GameStage.pendingList.add(owner.arm);
		MoveByModifier m = new MoveByModifier(2, -owner.getWidth(), 0, new Boss6ModifierListener(owner));
		owner.registerEntityModifier(m);
        // Frames 0 and 1 play at 170 ms each, and Boss6Sprite.updateDamage later switches to
        // frames 2 to 5.
        long[] num = new long[] {170,170};
        int[] order = new int[] {0,1};
        owner.animate(num, order);	  	    
	}
}
