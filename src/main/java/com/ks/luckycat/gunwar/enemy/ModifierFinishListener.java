package com.ks.luckycat.gunwar.enemy;


import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;
import org.andengine.entity.sprite.Sprite;

/** Recycles the bullet once its modifier has finished. */
final class  ModifierFinishListener implements IEntityModifierListener {

    /** The instance of the owning enemy. */
    final PlayerSprite owner;

    /** The bullet sprite the modifier runs on. */
    private final Sprite                                shape;

    /**
     * Keeps the owning enemy and the bullet so the bullet can be handed back to that enemy's pool
     * when the modifier ends.
     */
    ModifierFinishListener(final PlayerSprite player, final Sprite shape2) {
        owner = player;
        shape = shape2;
    }

    @Override
    public final void onModifierFinished(final IModifier<IEntity> pEntityModifier,
                                         final IEntity pItem) {
        // The bullet is recycled unconditionally once its modifier completes, wherever it is on
        // screen.
        PlayerSprite.detachOnUpdateThread(owner, shape);
    }

    @Override
    public final void onModifierStarted(final IModifier<IEntity> pEntityModifier, final IEntity pItem) {

    }

}
