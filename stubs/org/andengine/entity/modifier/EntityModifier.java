/*
 * Stand-in for AndEngine GLES2's EntityModifier base: listeners, and the started/finished callbacks.
 * Subclasses report started on their first update and finished once. No drawing.
 */
package org.andengine.entity.modifier;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.IEntity;

/**
 * Has no removeModifierListener and no auto-unregister switch, unlike AndEngine's BaseModifier, so
 * a listener once added is never removed.
 */
public abstract class EntityModifier implements IEntityModifier {
    private final List<IModifierListener<IEntity>> mModifierListeners = new CopyOnWriteArrayList<IModifierListener<IEntity>>();
    protected boolean mStarted;
    protected boolean mFinished;

    protected EntityModifier(IEntityModifierListener pEntityModifierListener) {
        if (pEntityModifierListener != null) {
            mModifierListeners.add(pEntityModifierListener);
        }
    }

    public void addModifierListener(IModifierListener<IEntity> pModifierListener) {
        mModifierListeners.add(pModifierListener);
    }

    public boolean isFinished() {
        return mFinished;
    }

    public void reset() {
        mStarted = false;
        mFinished = false;
    }

    protected void onModifierStarted(IEntity pEntity) {
        mStarted = true;
        for (IModifierListener<IEntity> listener : mModifierListeners) {
            listener.onModifierStarted(this, pEntity);
        }
    }

    protected void onModifierFinished(IEntity pEntity) {
        mFinished = true;
        for (IModifierListener<IEntity> listener : mModifierListeners) {
            listener.onModifierFinished(this, pEntity);
        }
    }
}
