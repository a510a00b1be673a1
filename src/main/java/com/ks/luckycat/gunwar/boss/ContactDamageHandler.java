/*
 * Registered once on the line sprite. On each update, it kills the player if the line is visible
 * and overlaps the player, unless GameStage.direction equals "s".
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.engine.handler.IUpdateHandler;

final class ContactDamageHandler implements IUpdateHandler {
	final Boss2Part boss;
	
	
	ContactDamageHandler(Boss2Part part) {
		this.boss = part;
	}

	@Override
	public final void onUpdate(float arg0) {
		// The visibility test is needed because the line stays attached and updated while hidden
		// between attacks.
		if (boss.lineSprite.isVisible() && boss.lineSprite.collidesWith(GameStage.player)) {
			if (!GameStage.direction.equals("s")) {
				GameStage.player.playDeathAnimation();
			}
		}
	}

	@Override
	public final void reset() {}

}
