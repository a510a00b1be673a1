package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

/**
 * Sleeping 250 ms between the two core flashes here does not stall the handler. attackTask is
 * reposted 3 s later even after an exception, unless the game is paused.
 */
final class AttackThread extends Thread {
	final Boss4Sprite owner;
	@Override
	public final void run() {
		try {
			if (!owner.leftDamaged) {
				owner.leftWing.active = true;
				owner.leftWing.fire();
			}
			
			if (!owner.rightDamaged) {
				owner.rightWing.active = true;
				owner.rightWing.fire();
			}
			
			if (!owner.finished) {
				owner.core.slot = 3;
				owner.core.active = true;
    			owner.core.showMuzzleFlash();
				Thread.sleep(250);
				
				owner.core.slot = 4;
    			owner.core.showMuzzleFlash();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}			

		// Not once the game is paused or left; a post pending from scheduleAttack is replaced.
		if (!GameStage.paused) {
			owner.handler.removeCallbacks(owner.attackTask);
			owner.handler.postDelayed(owner.attackTask, 3000);
		}
    }

	AttackThread(Boss4Sprite owner) {
		super();
		this.owner = owner;
	}
}
