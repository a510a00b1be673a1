package com.ks.luckycat.gunwar.boss;

/**
 * Runs the attack on a new thread, off the handler's thread.
 */
final class ChargeStarter implements Runnable {	
	final SecondBossSprite owner;
	
	ChargeStarter(SecondBossSprite s) {
		owner = s;
	}
	
	@Override
	public final void run() {
	    BaseAttackThread b = new BaseAttackThread(owner);
	    b.start();

	}
}
