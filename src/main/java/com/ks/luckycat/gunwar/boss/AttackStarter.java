package com.ks.luckycat.gunwar.boss;

/**
 * Runs the burst on a new thread so its 100 ms sleeps do not block the handler's thread.
 */
final class AttackStarter implements Runnable {
	final BossSprite2 owner;
	
	AttackStarter(BossSprite2 o) {
		owner = o;
	}
	
	@Override
	public final void run() {
		BurstThread thread = new BurstThread(owner);
		thread.start();
	}
}
