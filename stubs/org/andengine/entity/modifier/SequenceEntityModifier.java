/*
 * Stand-in for AndEngine GLES2's SequenceEntityModifier: runs its modifiers one after another; its
 * own listeners hear when the whole sequence starts and finishes. No drawing.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
    private final IEntityModifier[] mEntityModifiers;
    private int mCurrentIndex;

    /**
     * An empty list is not rejected here, whereas AndEngine's SequenceModifier throws
     * IllegalArgumentException for one.
     */
    public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {
        super(null);
        mEntityModifiers = pEntityModifiers;
    }

    public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            onModifierStarted(pEntity);
        }
        float remaining = pSecondsElapsed;
        while (!mFinished) {
            final IEntityModifier current = mEntityModifiers[mCurrentIndex];
            remaining -= current.onUpdate(remaining, pEntity);
            if (!current.isFinished()) {
                break;
            }
            if (++mCurrentIndex == mEntityModifiers.length) {
                onModifierFinished(pEntity);
            }
        }
        return pSecondsElapsed - remaining;
    }

    @Override
    public void reset() {
        super.reset();
        mCurrentIndex = 0;
        for (IEntityModifier modifier : mEntityModifiers) {
            modifier.reset();
        }
    }
}
