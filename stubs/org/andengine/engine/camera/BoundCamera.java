/* Stand-in for AndEngine GLES2's BoundCamera: a camera whose centre is kept inside bounds when enabled. No drawing. */
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
    private boolean mBoundsEnabled;
    private float mBoundsXMin;
    private float mBoundsYMin;
    private float mBoundsXMax;
    private float mBoundsYMax;

    public BoundCamera(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    public void setBounds(float pBoundsXMin, float pBoundsYMin, float pBoundsXMax, float pBoundsYMax) {
        mBoundsXMin = pBoundsXMin;
        mBoundsYMin = pBoundsYMin;
        mBoundsXMax = pBoundsXMax;
        mBoundsYMax = pBoundsYMax;
    }

    public void setBoundsEnabled(boolean pBoundsEnabled) {
        mBoundsEnabled = pBoundsEnabled;
    }

    /** Clamps the centre so the view stays inside the bounds (centred on them if they are smaller). */
    @Override
    public void setCenter(float pCenterX, float pCenterY) {
        if (mBoundsEnabled) {
            pCenterX = clamp(pCenterX, mBoundsXMin, mBoundsXMax, getWidth() * 0.5f);
            pCenterY = clamp(pCenterY, mBoundsYMin, mBoundsYMax, getHeight() * 0.5f);
        }
        super.setCenter(pCenterX, pCenterY);
    }

    private static float clamp(float pCenter, float pMin, float pMax, float pHalfSize) {
        if (pMax - pMin < 2 * pHalfSize) {
            return (pMin + pMax) * 0.5f;
        }
        return Math.max(pMin + pHalfSize, Math.min(pMax - pHalfSize, pCenter));
    }
}
