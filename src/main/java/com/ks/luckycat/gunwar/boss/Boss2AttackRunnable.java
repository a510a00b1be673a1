/*
 * Starts each attack pass on its own thread, so the pass's sleeps leave the handler's looper free.
 */
package com.ks.luckycat.gunwar.boss;

final class Boss2AttackRunnable implements Runnable {
	final Boss2Sprite owner;

	Boss2AttackRunnable(Boss2Sprite boss2Sprite) {
		owner = boss2Sprite;
	}

	@Override
	public void run() {
		new Boss2AttackThread(owner).start();
	}
}
