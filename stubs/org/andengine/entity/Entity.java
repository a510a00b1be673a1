/*
 * Stand-in for AndEngine GLES2's Entity: children, tag, user data, visibility, colour, a transform
 * relative to the parent (position = top left; scale and rotation about the rotation centre), and the
 * per-frame update (modifiers, update handlers, animation, then children). Lists are copy-on-write so
 * other threads may attach or register during a frame. No drawing.
 */
package org.andengine.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
    public static final int TAG_INVALID = Integer.MIN_VALUE;

    private final List<IEntity> mChildren = new CopyOnWriteArrayList<IEntity>();
    private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
    private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();
    private volatile IEntity mParent;
    private volatile boolean mIgnoreUpdate;
    private boolean mVisible = true;
    private int mTag = TAG_INVALID;
    private Object mUserData;
    protected float mX;
    protected float mY;
    private float mRotation;
    private float mScaleX = 1;
    private float mScaleY = 1;
    private float mAlpha = 1;

    public Entity() {
        this(0, 0);
    }

    public Entity(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setX(float pX) {
        mX = pX;
    }

    public void setY(float pY) {
        mY = pY;
    }

    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public void setRotation(float pRotation) {
        mRotation = pRotation;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public void setScale(float pScale) {
        setScale(pScale, pScale);
    }

    public void setScale(float pScaleX, float pScaleY) {
        mScaleX = pScaleX;
        mScaleY = pScaleY;
    }

    /** The point (local coordinates) that rotation and scale turn about; shapes use their centre. */
    public float getRotationCenterX() {
        return 0;
    }

    public float getRotationCenterY() {
        return 0;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setAlpha(float pAlpha) {
        mAlpha = pAlpha;
    }

    /**
     * This stub ignores the colour, unlike AndEngine, which stores it so that getColor and the
     * colour getters return it.
     */
    public void setColor(Color pColor) {
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean pVisible) {
        mVisible = pVisible;
    }

    public void setIgnoreUpdate(boolean pIgnoreUpdate) {
        mIgnoreUpdate = pIgnoreUpdate;
    }

    public int getTag() {
        return mTag;
    }

    public void setTag(int pTag) {
        mTag = pTag;
    }

    public Object getUserData() {
        return mUserData;
    }

    public void setUserData(Object pUserData) {
        mUserData = pUserData;
    }

    public IEntity getParent() {
        return mParent;
    }

    public void setParent(IEntity pParent) {
        mParent = pParent;
    }

    public boolean hasParent() {
        return mParent != null;
    }

    public void attachChild(IEntity pEntity) {
        if (pEntity.hasParent()) {
            throw new IllegalStateException("pEntity already has a parent!");
        }
        pEntity.setParent(this);
        mChildren.add(pEntity);
    }

    public boolean detachChild(IEntity pEntity) {
        if (!mChildren.remove(pEntity)) {
            return false;
        }
        pEntity.setParent(null);
        return true;
    }

    public void detachChildren() {
        for (IEntity child : mChildren) {
            detachChild(child);
        }
    }

    public boolean detachSelf() {
        final IEntity parent = mParent;
        return parent != null && parent.detachChild(this);
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public IEntity getChildByIndex(int pIndex) {
        return mChildren.get(pIndex);
    }

    public IEntity getChildByTag(int pTag) {
        for (IEntity child : mChildren) {
            if (child.getTag() == pTag) {
                return child;
            }
        }
        return null;
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
        return mUpdateHandlers.remove(pUpdateHandler);
    }

    public void clearUpdateHandlers() {
        mUpdateHandlers.clear();
    }

    public void registerEntityModifier(IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    public void clearEntityModifiers() {
        mEntityModifiers.clear();
    }

    /**
     * Returns a new array on each call, unlike AndEngine, which fills and returns one shared
     * static array that the next conversion overwrites, so callers there must copy the values
     * first.
     */
    public float[] convertLocalToSceneCoordinates(float pX, float pY) {
        final float cX = getRotationCenterX();
        final float cY = getRotationCenterY();
        final double angle = Math.toRadians(mRotation);
        final float cos = (float) Math.cos(angle);
        final float sin = (float) Math.sin(angle);
        final float dX = (pX - cX) * mScaleX;
        final float dY = (pY - cY) * mScaleY;
        final float x = dX * cos - dY * sin + cX + mX;
        final float y = dX * sin + dY * cos + cY + mY;
        final IEntity parent = mParent;
        return parent == null ? new float[] { x, y } : parent.convertLocalToSceneCoordinates(x, y);
    }

    /**
     * Returns a new array on each call, unlike AndEngine, which hands back a shared temporary
     * array that later conversions overwrite.
     */
    public float[] convertSceneToLocalCoordinates(float pX, float pY) {
        final IEntity parent = mParent;
        final float[] inParent = parent == null ? new float[] { pX, pY } : parent.convertSceneToLocalCoordinates(pX, pY);
        final float cX = getRotationCenterX();
        final float cY = getRotationCenterY();
        final double angle = Math.toRadians(mRotation);
        final float cos = (float) Math.cos(angle);
        final float sin = (float) Math.sin(angle);
        final float dX = inParent[0] - mX - cX;
        final float dY = inParent[1] - mY - cY;
        return new float[] { (dX * cos + dY * sin) / mScaleX + cX, (dY * cos - dX * sin) / mScaleY + cY };
    }

    public float[] getSceneCenterCoordinates() {
        return convertLocalToSceneCoordinates(getRotationCenterX(), getRotationCenterY());
    }

    /** Runs this frame unless updates are ignored. Hidden entities still update. */
    public void onUpdate(float pSecondsElapsed) {
        if (!mIgnoreUpdate) {
            onManagedUpdate(pSecondsElapsed);
        }
    }

    /**
     * Modifiers, update handlers, animation, then children. Iterates over snapshots; an item removed
     * (or a child detached) by an earlier callback in this frame is skipped.
     */
    protected void onManagedUpdate(float pSecondsElapsed) {
        for (IEntityModifier modifier : mEntityModifiers) {
            if (mEntityModifiers.contains(modifier)) {
                modifier.onUpdate(pSecondsElapsed, this);
                if (modifier.isFinished()) {
                    mEntityModifiers.remove(modifier);
                }
            }
        }
        for (IUpdateHandler updateHandler : mUpdateHandlers) {
            if (mUpdateHandlers.contains(updateHandler)) {
                updateHandler.onUpdate(pSecondsElapsed);
            }
        }
        onManagedAnimation(pSecondsElapsed);
        for (IEntity child : mChildren) {
            if (child.getParent() == this) {
                child.onUpdate(pSecondsElapsed);
            }
        }
    }

    /** Hook for sprite animation, run after the update handlers and before the children. */
    protected void onManagedAnimation(float pSecondsElapsed) {
    }

    /** Back to visible, updating, unrotated, unscaled and opaque; modifiers restart. */
    public void reset() {
        mVisible = true;
        mIgnoreUpdate = false;
        mRotation = 0;
        mScaleX = 1;
        mScaleY = 1;
        mAlpha = 1;
        for (IEntityModifier modifier : mEntityModifiers) {
            modifier.reset();
        }
    }
}
