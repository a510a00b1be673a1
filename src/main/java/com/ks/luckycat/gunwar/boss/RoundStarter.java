package com.ks.luckycat.gunwar.boss;

/**
 * Wraps spawnParts so it can be posted to and removed from a Handler.
 */
final class RoundStarter implements Runnable {
	final Boss1Sprite owner;
	
	RoundStarter(Boss1Sprite o) {
		owner = o;
	}
	
	@Override
	public final void run() {
		Boss1Sprite.spawnParts(owner);
	}
}
