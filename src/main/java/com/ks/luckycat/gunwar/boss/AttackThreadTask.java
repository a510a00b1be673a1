/*
 * Runnable posted as attackTask; each run starts a fresh AttackThread, so that thread's sleep
 * stays off the handler thread.
 */
package com.ks.luckycat.gunwar.boss;

final class AttackThreadTask implements Runnable {
	final Boss4Sprite owner;

	AttackThreadTask(Boss4Sprite owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		new AttackThread(owner).start();
	}
}
