/*
 * Stand-in for AndEngine GLES2's Camera: the visible rectangle of the scene. Each update it updates
 * its HUD and centres on the chase entity. No drawing.
 */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.shape.Shape;

/**
 * Keeps only the view rectangle, the HUD and the chase entity. AndEngine's Camera also has
 * rotation, a near/far Z range and a surface size; none of these exist here, so nothing turns the
 * view or clips by depth.
 */
public class Camera implements IUpdateHandler {
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;
    private volatile IEntity mChaseEntity;
    private volatile HUD mHUD;

    public Camera(float pX, float pY, float pWidth, float pHeight) {
        mXMin = pX;
        mXMax = pX + pWidth;
        mYMin = pY;
        mYMax = pY + pHeight;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getWidth() {
        return mXMax - mXMin;
    }

    public float getHeight() {
        return mYMax - mYMin;
    }

    public float getCenterX() {
        return (mXMin + mXMax) * 0.5f;
    }

    public float getCenterY() {
        return (mYMin + mYMax) * 0.5f;
    }

    public void setCenter(float pCenterX, float pCenterY) {
        final float dX = pCenterX - getCenterX();
        final float dY = pCenterY - getCenterY();
        mXMin += dX;
        mXMax += dX;
        mYMin += dY;
        mYMax += dY;
    }

    public void setChaseEntity(IEntity pChaseEntity) {
        mChaseEntity = pChaseEntity;
    }

    public HUD getHUD() {
        return mHUD;
    }

    public void setHUD(HUD pHUD) {
        mHUD = pHUD;
        if (pHUD != null) {
            pHUD.setCamera(this);
        }
    }

    /** Whether the shape's scene-space box overlaps the camera rectangle. */
    public boolean isRectangularShapeVisible(RectangularShape pRectangularShape) {
        final float[] bounds = Shape.getSceneBounds(pRectangularShape);
        return bounds[0] < mXMax && mXMin < bounds[2] && bounds[1] < mYMax && mYMin < bounds[3];
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        final HUD hud = mHUD;
        if (hud != null) {
            hud.onUpdate(pSecondsElapsed);
        }
        final IEntity chaseEntity = mChaseEntity;
        if (chaseEntity != null) {
            final float[] center = chaseEntity.getSceneCenterCoordinates();
            setCenter(center[0], center[1]);
        }
    }

    @Override
    public void reset() {
    }
}
