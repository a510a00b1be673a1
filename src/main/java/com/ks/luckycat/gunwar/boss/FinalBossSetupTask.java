/*
 * Starts a new FinalBossAttackThread on each run; that thread reposts this task 2000 ms after its
 * volley.
 */
package com.ks.luckycat.gunwar.boss;

final class FinalBossSetupTask implements Runnable {
    final FinalBossSprite owner;

    FinalBossSetupTask(FinalBossSprite owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        new FinalBossAttackThread(this.owner).start();
    }
}
