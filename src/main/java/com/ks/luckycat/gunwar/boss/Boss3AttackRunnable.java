/*
 * Starts each attack pass on its own thread, so the pass's sleeps leave the handler's looper free.
 */
package com.ks.luckycat.gunwar.boss;

final class Boss3AttackRunnable implements Runnable {
	final Boss3Sprite owner;

	Boss3AttackRunnable(Boss3Sprite boss3Sprite) {
		owner = boss3Sprite;
	}

	@Override
	public void run() {
		new Boss3AttackThread(owner).start();
	}
}
