/*
 * Posted 2 seconds after Boss5Sprite is created. It plays the boss sound and builds the fire
 * sprites, nesting the small one inside the big one, which is attached to the boss and hidden
 * until VolleyStarter shows it. It then starts the boss's animation and raises the boss 120 pixels
 * over 5 seconds, after which PatrolListener takes over.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.BodyUtils;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.sprite.AnimatedSprite;

final class WarningStarter implements Runnable {
	final Boss5Sprite owner;
	
	WarningStarter(Boss5Sprite o) {
		owner = o;
	}
	
	@Override
	public final void run() {
        SoundEffects.playSound(SoundId.BOSS5);

		owner.head = new AnimatedSprite(0,0, GameTextures.getInstance().bossFiveFireBig, owner.getVertexBufferObjectManager());
		float[] pos = BodyUtils.getOffsetPosition(owner.getWidth(), owner.getHeight(), owner.head.getWidth(), owner.head.getHeight(), 0);
		// A negative y places the fire above the boss's top edge, and LaserListener later starts
		// the laser at this same y.
		owner.head.setPosition(pos[0], -70);
		
		owner.arm = new AnimatedSprite(0,0,GameTextures.getInstance().bossFiveFireSmall, owner.getVertexBufferObjectManager());
		float[] pos2 = BodyUtils.getOffsetPosition(owner.head.getWidth(), owner.head.getHeight(), owner.arm.getWidth(), owner.arm.getHeight(), 0);
		owner.arm.setPosition(pos2[0], -40);
		
		owner.head.attachChild(owner.arm);
		owner.attachChild(owner.head);
		
		owner.head.setVisible(false);
		owner.animate(200);
		
		MoveByModifier m = new MoveByModifier(5, 0, -120, new PatrolListener(owner));
        owner.registerEntityModifier(m);
	}
}
