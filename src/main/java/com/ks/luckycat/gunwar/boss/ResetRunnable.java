package com.ks.luckycat.gunwar.boss;

/**
 * Runnable wrapper that calls startAttack on the controller.
 */
final class ResetRunnable implements Runnable {
	final Boss1Sprite controller;
	
	ResetRunnable(Boss1Sprite bs) {
		controller = bs;
	}

	@Override
	public final void run() {
		Boss1Sprite.startAttack(controller);
	}

}
