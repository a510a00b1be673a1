/*
 * Posted as rageTask. It shows and animates the fire head, and LaserListener fires the laser when
 * the arm's animation finishes.
 */
package com.ks.luckycat.gunwar.boss;

final class VolleyStarter implements Runnable {
	final Boss5Sprite owner;
	
	VolleyStarter(Boss5Sprite o) {
		owner = o;
	}
	
	@Override
	public final void run() {
		owner.head.setVisible(true);
		owner.head.animate(200, 1);
		owner.arm.animate(300,0, new LaserListener(owner));
	}
}
