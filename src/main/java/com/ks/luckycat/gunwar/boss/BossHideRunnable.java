/*
 * Ends a line attack by hiding both the warning effect and the line. It is posted through
 * Boss2Part's Android handler.
 */
package com.ks.luckycat.gunwar.boss;

final class BossHideRunnable implements Runnable {
	final Boss2Part part;
	
	BossHideRunnable(Boss2Part part) {
		this.part = part;
	}

	@Override
	public final void run() {
		part.hitEffect.setVisible(false);
		part.lineSprite.setVisible(false);
	}

}
