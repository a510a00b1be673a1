package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

final class BossAttackThread extends Thread {
    final Boss7Sprite owner;

    BossAttackThread(Boss7Sprite owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            // Each live turret fires two slots. The left fires 1 and 2 with 250 ms between them,
            // and the right fires 3 and 4 back to back.
            if (!this.owner.leftDefeated) {
                this.owner.leftPart.active = true;
                this.owner.leftPart.slot = 1;
                this.owner.leftPart.playMuzzleFlash();
                Thread.sleep(250);
                this.owner.leftPart.slot = 2;
                this.owner.leftPart.playMuzzleFlash();
            }
            if (!this.owner.rightDefeated) {
                this.owner.rightPart.active = true;
                this.owner.rightPart.slot = 3;
                this.owner.rightPart.fire();
                this.owner.rightPart.slot = 4;
                this.owner.rightPart.fire();
            }
        } catch (Exception exe) {
            exe.printStackTrace();
        }
        // This runs after the try block, so the next volley comes 3000 ms later even after an
        // exception; not once the game is paused or left, and in place of a pending post.
        if (!GameStage.paused) {
            this.owner.handler.removeCallbacks(this.owner.warmupTask);
            this.owner.handler.postDelayed(this.owner.warmupTask, 3000);
        }
    }
}
