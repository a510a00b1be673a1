package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.sprite.Sprite;

/**
 * Hides and detaches a sprite, then stops its updates and modifiers.
 */
final class Boss6CleanupTask implements Runnable {
    final Boss6Sprite owner;
    private final Sprite sprite;

    Boss6CleanupTask(Boss6Sprite owner, Sprite sprite) {
        this.owner = owner;
        this.sprite = sprite;
    }

    @Override
    public final void run() {
        this.sprite.setVisible(false);
        this.sprite.detachSelf();
        this.sprite.setIgnoreUpdate(true);
        this.sprite.clearEntityModifiers();
        // exploded is read when this task runs; while it is set, message 4 goes to the handler.
        if (this.owner.exploded) {
            this.owner.handler.sendEmptyMessage(4);
        }
    }
}
