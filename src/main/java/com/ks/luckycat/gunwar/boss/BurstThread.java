package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

/**
 * Fires three bullets 100 ms apart, one from each muzzle.
 */
final class BurstThread extends Thread {
	final Boss5Sprite owner;
	
	BurstThread(Boss5Sprite o) {
		super();
		owner = o;
	}
	
	@Override
	public final void run() {
		try {
			// stage must be set before each fireBullet, which reads it for the launch point.
			owner.stage = 1;
			owner.fireBullet();
			sleep(100);
			owner.stage = 2;
			owner.fireBullet();
			sleep(100);
			owner.stage = 3;
			owner.fireBullet();
			// Only a complete burst counts. An exception still falls through to the scheduling
			// below.
			owner.burstCount++;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// after three bursts the boss switches to its laser; nothing is posted once the game is
		// paused or left, and a pending post is replaced
		if (GameStage.paused) {
			return;
		}
		if (owner.burstCount <= 2) {
            owner.handler.removeCallbacks(owner.attackTask);
            owner.handler.postDelayed(owner.attackTask, 3000);
		} else {
            owner.handler.removeCallbacks(owner.attackTask);
			owner.burstCount = 0;
            owner.handler.postDelayed(owner.rageTask, 2000);
		}
	}
}
