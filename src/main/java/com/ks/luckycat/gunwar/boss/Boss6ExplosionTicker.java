/*
 * Calls Boss6Sprite.dropBomb, then reposts endTask after 800 ms while hitCount is at most 7, and
 * otherwise removes any pending endTask.
 */
package com.ks.luckycat.gunwar.boss;

final class Boss6ExplosionTicker implements Runnable {
    final Boss6Sprite owner;

    Boss6ExplosionTicker(Boss6Sprite owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Boss6Sprite.dropBomb(this.owner);
        if (this.owner.hitCount <= 7) {
            this.owner.handler.postDelayed(this.owner.endTask, 800);
        } else {
            this.owner.handler.removeCallbacks(this.owner.endTask);
        }
    }
}
