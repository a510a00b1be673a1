package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

/**
 * Runs on its own thread so the 250 ms pause between the two head shots does not block the
 * handler's thread.
 */
final class Boss6AttackThread extends Thread {
    final Boss6Sprite owner;

    Boss6AttackThread(Boss6Sprite owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            if (!this.owner.hitLeft) {
                this.owner.head.active = true;
                this.owner.head.slot = 1;
                this.owner.head.fire();
                Thread.sleep(250);
                this.owner.head.slot = 2;
                this.owner.head.fire();
            }
            if (!this.owner.hitRight) {
                this.owner.arm.active = true;
                this.owner.arm.slot = 3;
                this.owner.arm.fireStraight();
            }
        } catch (Exception exe) {
            exe.printStackTrace();
        }
        // This runs after the try block, so missileTask is rescheduled for 3000 ms even if a shot
        // throws or the sleep is interrupted; not once the game is paused or left, and in place
        // of a pending post.
        if (!GameStage.paused) {
            this.owner.handler.removeCallbacks(this.owner.missileTask);
            this.owner.handler.postDelayed(this.owner.missileTask, 3000);
        }
    }
}
