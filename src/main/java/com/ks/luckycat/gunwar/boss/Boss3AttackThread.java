package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

final class Boss3AttackThread extends Thread {
	final Boss3Sprite owner;

	Boss3AttackThread(Boss3Sprite boss3Sprite) {
		owner = boss3Sprite;
	}

	@Override
	public void run() {
		try {
			// Side turrets fire together, then the centre flashes twice, 250 ms apart, after a 250
			// ms wait.
			if (!owner.leftDestroyed) {
				owner.leftPart.slot = 1;
				owner.leftPart.active = true;
				owner.leftPart.fire();
			}

			if (!owner.rightDestroyed) {
				owner.rightPart.slot = 2;
				owner.rightPart.active = true;
				owner.rightPart.fire();
			}

			if (!owner.centerDestroyed) {
				Thread.sleep(250);
				owner.centerPart.slot = 1;
				owner.centerPart.active = true;
				owner.centerPart.showMuzzleFlash();
				Thread.sleep(250);
				owner.centerPart.slot = 2;
				owner.centerPart.showMuzzleFlash();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reposted even after an exception, but not once the game is paused or left, and in
		// place of a post still pending from startAttack. With the centre alive, passes start
		// about 2500 ms apart.
		if (!GameStage.paused) {
			owner.handler.removeCallbacks(owner.attackRunnable);
			owner.handler.postDelayed(owner.attackRunnable, 2000);
		}
	}
}
