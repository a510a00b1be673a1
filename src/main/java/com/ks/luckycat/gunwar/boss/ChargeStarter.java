/*
 * Posted as Boss6Sprite's missileTask; each run starts a new Boss6AttackThread.
 */
package com.ks.luckycat.gunwar.boss;

final class ChargeStarter implements Runnable {	
	final Boss6Sprite owner;
	
	ChargeStarter(Boss6Sprite s) {
		owner = s;
	}
	
	@Override
	public final void run() {
	    Boss6AttackThread b = new Boss6AttackThread(owner);
	    b.start();

	}
}
