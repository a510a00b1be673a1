/* Stand-in for AndEngine GLES2's LoopEntityModifier: repeats its modifier forever. No drawing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
    private final IEntityModifier mEntityModifier;

    /**
     * AndEngine's LoopEntityModifier also takes a loop count and a loop listener; this stub has
     * neither and always loops forever.
     */
    public LoopEntityModifier(IEntityModifier pEntityModifier) {
        super(null);
        mEntityModifier = pEntityModifier;
    }

    public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
        if (!mStarted) {
            onModifierStarted(pEntity);
        }
        float remaining = pSecondsElapsed;
        do {
            final float used = mEntityModifier.onUpdate(remaining, pEntity);
            remaining -= used;
            if (!mEntityModifier.isFinished()) {
                break;
            }
            mEntityModifier.reset();
            if (used <= 0) {
                break;
            }
        } while (remaining > 0);
        return pSecondsElapsed;
    }

    @Override
    public void reset() {
        super.reset();
        mEntityModifier.reset();
    }
}
