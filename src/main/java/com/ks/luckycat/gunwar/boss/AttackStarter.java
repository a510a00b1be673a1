/*
 * Posted as attackTask; each run starts a new BurstThread that fires one three-bullet burst.
 */
package com.ks.luckycat.gunwar.boss;

final class AttackStarter implements Runnable {
	final Boss5Sprite owner;
	
	AttackStarter(Boss5Sprite o) {
		owner = o;
	}
	
	@Override
	public final void run() {
		BurstThread thread = new BurstThread(owner);
		thread.start();
	}
}
