/*
 * Starts a fresh BossAttackThread on each run, so the volley's 250 ms sleep never blocks the
 * handler's thread.
 */
package com.ks.luckycat.gunwar.boss;

final class BossWarmupTask implements Runnable {
    final Boss7Sprite owner;

    BossWarmupTask(Boss7Sprite owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        new BossAttackThread(this.owner).start();
    }
}
