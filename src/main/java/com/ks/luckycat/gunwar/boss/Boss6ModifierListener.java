package com.ks.luckycat.gunwar.boss;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

/**
 * Hands control back to the owner by calling startAttack once the watched modifier completes; the
 * start callback does nothing.
 */
final class Boss6ModifierListener implements IEntityModifierListener {
    final Boss6Sprite owner;

    Boss6ModifierListener(Boss6Sprite owner) {
        this.owner = owner;
    }

    @Override
    public final void onModifierStarted(IModifier<IEntity> iModifier, IEntity item) {
    }

    @Override
    public final void onModifierFinished(IModifier<IEntity> iModifier, IEntity item) {
        this.owner.startAttack();
    }
}
