package com.ks.luckycat.gunwar.boss;

/**
 * This is posted only after lineSprite exists, so both sprites are non-null here.
 */
final class BossHideRunnable implements Runnable {
	final Boss2Part boss;
	
	BossHideRunnable(Boss2Part part) {
		this.boss = part;
	}

	@Override
	public final void run() {
		boss.hitEffect.setVisible(false);
		boss.lineSprite.setVisible(false);
	}

}
