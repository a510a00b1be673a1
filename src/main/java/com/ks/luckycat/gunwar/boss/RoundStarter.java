package com.ks.luckycat.gunwar.boss;

/**
 * Wraps spawnParts so it can be posted to and removed from a Handler.
 */
final class RoundStarter implements Runnable {
	final BossSprite owner;
	
	RoundStarter(BossSprite o) {
		owner = o;
	}
	
	@Override
	public final void run() {
		BossSprite.spawnParts(owner);
	}
}
