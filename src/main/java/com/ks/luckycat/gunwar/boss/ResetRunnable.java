package com.ks.luckycat.gunwar.boss;

/**
 * Runnable wrapper that calls startAttack on the controller.
 */
final class ResetRunnable implements Runnable {
	final BossSprite controller;
	
	ResetRunnable(BossSprite bs) {
		controller = bs;
	}

	@Override
	public final void run() {
		BossSprite.startAttack(controller);
	}

}
