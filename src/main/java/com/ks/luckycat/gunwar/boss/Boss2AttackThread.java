package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

final class Boss2AttackThread extends Thread {
	final Boss2Sprite owner;

	Boss2AttackThread(Boss2Sprite boss2Sprite) {
		owner = boss2Sprite;
	}

	@Override
	public void run() {
		// With every part alive a pass takes 3200 ms, and the next pass starts 3000 ms after that.
		try {
			// A destroyed part's sleep is skipped too, which shortens the pass.
			if (!owner.leftDestroyed) {
				owner.leftPart.fireBullet();
				owner.leftPart.active = true;
				Thread.sleep(800);
			}

			if (!owner.centerDestroyed) {
				owner.lowerPart.slot = 1;
				owner.lowerPart.fireMissile();
				owner.lowerPart.active = true;
				Thread.sleep(400);
				owner.lowerPart.slot = 2;
				owner.lowerPart.fireMissile();
				Thread.sleep(2000);
			}

			if (!owner.rightDestroyed) {
				owner.upperPart.active = true;
				owner.upperPart.showWarning();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reposted even after an exception, but not once the game is paused or left: stopAttack
		// may have run during the pass. A post still pending from startAttack is replaced, so one
		// cycle runs.
		if (!GameStage.paused) {
			owner.handler.removeCallbacks(owner.attackRunnable);
			owner.handler.postDelayed(owner.attackRunnable, 3000);
		}
	}
}
