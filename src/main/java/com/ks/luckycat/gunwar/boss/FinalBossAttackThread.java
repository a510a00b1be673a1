/*
 * Runs one volley of FinalBossSprite's attack on its own thread. While the guard part is up, only
 * the guard fires. After the guard falls, the main part fires a burst once the boss has entered.
 * The thread then posts setupTask, whose run starts the next thread, so volleys repeat while the
 * game is not paused.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;

final class FinalBossAttackThread extends Thread {
    final FinalBossSprite owner;

    FinalBossAttackThread(FinalBossSprite owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            // guardPart is also tested for null; whenever this branch runs, the main part's burst
            // is skipped for that volley.
            if (!this.owner.guardDefeated && this.owner.guardPart != null) {
                this.owner.guardPart.active = true;
                this.owner.guardPart.pattern = 1;
                this.owner.guardPart.fireDirect();
            } else if (!this.owner.mainDefeated && this.owner.entered) {
                // Reached only once the guard branch is skipped and entered has been set by
                // FinalBossEntryListener at the end of the body's descent.
                this.owner.mainPart.active = true;
                this.owner.mainPart.pattern = 2;
                this.owner.mainPart.fireSpread();
                // Patterns 2 to 7 use fireSpread and 8 to 11 use fireAimed. Eight 50 ms sleeps
                // spread the ten shots over about 400 ms, and patterns 4 and 5 fire back to back.
                Thread.sleep(50);
                this.owner.mainPart.pattern = 3;
                this.owner.mainPart.fireSpread();
                Thread.sleep(50);
                this.owner.mainPart.pattern = 4;
                this.owner.mainPart.fireSpread();
                this.owner.mainPart.pattern = 5;
                this.owner.mainPart.fireSpread();
                Thread.sleep(50);
                this.owner.mainPart.pattern = 6;
                this.owner.mainPart.fireSpread();
                Thread.sleep(50);
                this.owner.mainPart.pattern = 7;
                this.owner.mainPart.fireSpread();
                Thread.sleep(50);
                this.owner.mainPart.pattern = 8;
                this.owner.mainPart.fireAimed();
                Thread.sleep(50);
                this.owner.mainPart.pattern = 9;
                this.owner.mainPart.fireAimed();
                Thread.sleep(50);
                this.owner.mainPart.pattern = 10;
                this.owner.mainPart.fireAimed();
                Thread.sleep(50);
                this.owner.mainPart.pattern = 11;
                this.owner.mainPart.fireAimed();
            }
        } catch (Exception exe) {
            exe.printStackTrace();
        }
        // This runs after the try block, so the loop repeats every 2000 ms even when neither
        // branch fires or an exception occurs; not once the game is paused or left, and in place
        // of a pending post.
        if (!GameStage.paused) {
            this.owner.handler.removeCallbacks(this.owner.setupTask);
            this.owner.handler.postDelayed(this.owner.setupTask, 2000);
        }
    }
}
