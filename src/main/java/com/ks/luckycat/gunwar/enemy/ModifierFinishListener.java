package com.ks.luckycat.gunwar.enemy;


import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;
import org.andengine.entity.sprite.Sprite;

/** Removes the bullet once its modifier has finished. */
final class  ModifierFinishListener implements IEntityModifierListener {

    /** The instance of the owning player. */
    final PlayerSprite owner;

    /** The bullet sprite the modifier runs on. */
    private final Sprite                                shape;

    /**
     * Keeps the owning player and the bullet so the bullet can be removed
     * when the modifier ends.
     */
    ModifierFinishListener(final PlayerSprite owner, final Sprite shape) {
        this.owner = owner;
        this.shape = shape;
    }

    @Override
    public final void onModifierFinished(final IModifier<IEntity> pEntityModifier,
                                         final IEntity pItem) {
        // The bullet is removed unconditionally once its modifier completes, wherever it is on
        // screen.
        PlayerSprite.detachOnUpdateThread(owner, shape);
    }

    @Override
    public final void onModifierStarted(final IModifier<IEntity> pEntityModifier, final IEntity pItem) {

    }

}
