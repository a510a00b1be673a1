/*
 * Runnable posted by CannonTurret.removeSprite to the update thread that takes a sprite out of
 * play: it is hidden, detached from its parent, excluded from updates, stripped of modifiers and,
 * if one is given, its update handler.
 */
package com.ks.luckycat.gunwar.boss;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;

final class CannonSpriteRemover implements Runnable {
    private final Sprite sprite;
    private final IUpdateHandler handler;
    final CannonTurret owner;

    CannonSpriteRemover(CannonTurret owner, Sprite sprite, IUpdateHandler handler) {
        this.owner = owner;
        this.sprite = sprite;
        this.handler = handler;
    }

    @Override
    public void run() {
        sprite.setVisible(false);
        sprite.detachSelf();
        sprite.setIgnoreUpdate(true);
        sprite.clearEntityModifiers();
        // The flash listener and takeDamage pass null, having no handler to unregister.
        if (handler != null)
            sprite.unregisterUpdateHandler(handler);
    }
}
