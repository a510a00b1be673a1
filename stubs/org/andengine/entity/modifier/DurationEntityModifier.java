/*
 * Stand-in for AndEngine GLES2's duration-based entity modifiers: runs for a fixed number of seconds,
 * telling the subclass the fraction of the way done. No drawing.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class DurationEntityModifier extends EntityModifier {
    private final float mDuration;
    private float mSecondsElapsed;
    private float mFraction;

    protected DurationEntityModifier(float pDuration, IEntityModifierListener pEntityModifierListener) {
        super(pEntityModifierListener);
        mDuration = pDuration;
    }

    public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            onSetInitialValues(pEntity);
            onModifierStarted(pEntity);
        }
        final float left = mDuration - mSecondsElapsed;
        final float used = Math.min(left, pSecondsElapsed);
        mSecondsElapsed = used == left ? mDuration : mSecondsElapsed + used;
        final float fraction = mDuration <= 0 ? 1 : mSecondsElapsed / mDuration;
        onSetValues(pEntity, mFraction, fraction);
        mFraction = fraction;
        if (mSecondsElapsed >= mDuration) {
            onModifierFinished(pEntity);
        }
        return used;
    }

    @Override
    public void reset() {
        super.reset();
        mSecondsElapsed = 0;
        mFraction = 0;
    }

    protected void onSetInitialValues(IEntity pEntity) {
    }

    /** Called each update with the fraction done before and after it (0..1). */
    protected abstract void onSetValues(IEntity pEntity, float pFromFraction, float pToFraction);
}
