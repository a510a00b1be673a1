package com.ks.luckycat.gunwar.boss;

final class UpdateTask implements Runnable {
	final Boss1Sprite owner;
	UpdateTask(Boss1Sprite owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		Boss1Sprite.spawnBomb(owner);
		// Reposts breakTask every 800 ms while bombCount is 7 or less. After that, any pending posts
		// are cancelled.
		if (owner.bombCount <= 7) {
			owner.handler.postDelayed(owner.breakTask, 800);
		} else {
			// stop
			owner.handler.removeCallbacks(owner.breakTask);
		}
	}
}
