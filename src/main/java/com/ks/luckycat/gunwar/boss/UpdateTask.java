package com.ks.luckycat.gunwar.boss;

final class UpdateTask implements Runnable {
	final BossSprite owner;
	UpdateTask(BossSprite owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		BossSprite.spawnBomb(owner);
		// Reposts breakTask every 800 ms while stage is 7 or less. After that, any pending posts
		// are cancelled.
		if (owner.stage <= 7) {
			owner.handler.postDelayed(owner.breakTask, 800);
		} else {
			// stop
			owner.handler.removeCallbacks(owner.breakTask);
		}
	}
}
