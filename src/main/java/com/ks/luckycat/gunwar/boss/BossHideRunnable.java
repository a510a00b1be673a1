package com.ks.luckycat.gunwar.boss;

/**
 * This is posted only after lineSprite exists, so both sprites are non-null here.
 */
final class BossHideRunnable implements Runnable {
	final BossSprite4 boss;
	
	BossHideRunnable(BossSprite4 bossSprite4) {
		this.boss = bossSprite4;
	}

	@Override
	public final void run() {
		boss.hitEffect.setVisible(false);
		boss.lineSprite.setVisible(false);
	}

}
