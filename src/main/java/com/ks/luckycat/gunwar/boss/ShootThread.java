package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

/**
 * 攻击性线程
 */
final class ShootThread extends Thread {

	/**
	 * One attack volley on its own thread: the eyes fire alternately 200 ms apart, then the arms
	 * fire after 500 ms, and any damaged side is skipped.
	 */
	final Boss1Sprite owner;
	
	ShootThread(Boss1Sprite boss) {
		owner = boss;
	}

	@Override
	public final void run() {
		try {
			if (!owner.leftDamaged)
				Boss1Sprite.firePart(owner, owner.leftEye);
			sleep(200);

			if (!owner.rightDamaged)
				Boss1Sprite.firePart(owner, owner.rightEye);
			sleep(200);

			if (!owner.leftDamaged)
				Boss1Sprite.firePart(owner, owner.leftEye);
			sleep(200);

			if (!owner.rightDamaged)
				Boss1Sprite.firePart(owner, owner.rightEye);
			sleep(500);

			if (!owner.leftDamaged)
				Boss1Sprite.firePart(owner, owner.leftArm);

			if (!owner.rightDamaged)
				Boss1Sprite.firePart(owner, owner.rightArm);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// This is outside the try, so the next volley is scheduled 3 s later even when the sleeps
		// are interrupted; not once the game is paused or left, and in place of a pending post.
		if (!GameStage.paused) {
			owner.handler.removeCallbacks(owner.attackTask);
			owner.handler.postDelayed(owner.attackTask, 3000L);
		}
	}
}
