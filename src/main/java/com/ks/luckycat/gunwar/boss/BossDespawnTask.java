/*
 * Takes a sprite out of the scene on the update thread: it hides the sprite, detaches it, stops
 * its updates and clears its modifiers, then sends message 4 if the owner has exploded.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.sprite.Sprite;

final class BossDespawnTask implements Runnable {
    final Boss7Sprite owner;
    private final Sprite sprite;

    BossDespawnTask(Boss7Sprite owner, Sprite sprite) {
        this.owner = owner;
        this.sprite = sprite;
    }

    @Override
    public final void run() {
        this.sprite.setVisible(false);
        this.sprite.detachSelf();
        this.sprite.setIgnoreUpdate(true);
        this.sprite.clearEntityModifiers();
        if (this.owner.exploded) {
            this.owner.handler.sendEmptyMessage(4);
        }
    }
}
