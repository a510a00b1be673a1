/*
 * Start task for Boss4Sprite, posted by its constructor. It plays the boss sound, attaches two
 * wing cannons and a core cannon as children, and queues each in GameStage.pendingList. It then
 * starts a 5 s move left by the boss's own width, whose end LoopMoveListener handles, and the
 * boss's frame animation.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.util.color.Color;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

final class SpawnPartsTask implements Runnable {
	final Boss4Sprite owner;

	SpawnPartsTask(Boss4Sprite owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		SoundEffects.playSound(SoundId.BOSS4); // boss 出现声音
		
		owner.leftWing = new Cannon(50, 0, GameTextures.getInstance().bossFourPao, 
    			owner.getVertexBufferObjectManager(), 1, owner, owner.soundPlayer);
    	owner.attachChild(owner.leftWing);
    	owner.leftWing.animate(70);
    	GameStage.pendingList.add(owner.leftWing);
    	
    	owner.rightWing = new Cannon(0, 0, GameTextures.getInstance().bossFourPao, 
    			owner.getVertexBufferObjectManager(), 2, owner, owner.soundPlayer);
    	// Set after construction because the cannon's width is needed; this leaves a 50 px inset
    	// from the right edge, mirroring the left wing's x of 50.
    	owner.rightWing.setX(owner.getWidth() - owner.rightWing.getWidth() - 50);
		owner.rightWing.setFlippedHorizontal(true);
    	owner.attachChild(owner.rightWing);
    	owner.rightWing.animate(70);
    	GameStage.pendingList.add(owner.rightWing);
    	
    	// Type 3 is the core; AttackThread sets its slot to 3 and then 4 for two flashes.
    	owner.core = new Cannon(110, 60, GameTextures.getInstance().bossFourGuang, 
    			owner.getVertexBufferObjectManager(), 3, owner, owner.soundPlayer);
    	owner.core.setColor(Color.WHITE);
    	owner.attachChild(owner.core);
    	GameStage.pendingList.add(owner.core);
    	
		LoopMoveListener listener = new LoopMoveListener(owner);
		MoveByModifier mod = new MoveByModifier(
				5,
				- owner.getWidth(), 0, listener);
		owner.registerEntityModifier(mod);
		
        // Frames 0 to 6 at 170 ms each make a 1190 ms cycle.
        owner.animate(new long[]{170, 170, 170, 170, 170, 170, 170},
                     new int[]{0, 1, 2, 3, 4, 5, 6});			
	}
}
