/*
 * Stand-in for AndEngine GLES2's BaseOnScreenControl: a knob over a base, shown on a camera scene.
 * A touch that goes down inside the base is followed until it is lifted: the knob follows it and the
 * listener hears the value (-1..1 per axis, x right+, y down+) every timeBetweenUpdates while held,
 * and (0, 0) when released. No drawing.
 */
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseOnScreenControl extends HUD {
    private final Sprite mControlBase;
    private final Sprite mControlKnob;
    private final IOnScreenControlListener mOnScreenControlListener;
    private float mControlValueX;
    private float mControlValueY;
    private boolean mHeld;

    public BaseOnScreenControl(float pX, float pY, Camera pCamera, ITextureRegion pControlBaseTextureRegion,
            ITextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates,
            VertexBufferObjectManager pVertexBufferObjectManager, IOnScreenControlListener pOnScreenControlListener) {
        setCamera(pCamera);
        mOnScreenControlListener = pOnScreenControlListener;
        mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion, pVertexBufferObjectManager);
        mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion, pVertexBufferObjectManager);
        attachChild(mControlBase);
        attachChild(mControlKnob);
        refreshControlKnobPosition();
        registerUpdateHandler(new IUpdateHandler() {
            private float mSecondsSinceReport;

            @Override
            public void onUpdate(float pSecondsElapsed) {
                mSecondsSinceReport += pSecondsElapsed;
                if (mSecondsSinceReport >= pTimeBetweenUpdates) {
                    mSecondsSinceReport = 0;
                    if (mHeld) {
                        mOnScreenControlListener.onControlChange(BaseOnScreenControl.this, mControlValueX, mControlValueY);
                    }
                }
            }

            @Override
            public void reset() {
            }
        });
    }

    public Sprite getControlBase() {
        return mControlBase;
    }

    public Sprite getControlKnob() {
        return mControlKnob;
    }

    /** Puts the knob back where the current value says (e.g. after the base or knob was scaled). */
    public void refreshControlKnobPosition() {
        updateControlKnob(mControlValueX * 0.5f, mControlValueY * 0.5f);
    }

    /** Sets the value from a knob offset given in base sizes (-0.5..0.5 from the base centre). */
    protected void updateControlKnob(float pRelativeX, float pRelativeY) {
        mControlValueX = 2 * pRelativeX;
        mControlValueY = 2 * pRelativeY;
        final float[] baseCenter = mControlBase.getSceneCenterCoordinates();
        mControlKnob.setPosition(baseCenter[0] - mControlKnob.getWidth() * 0.5f + pRelativeX * mControlBase.getWidthScaled(),
                baseCenter[1] - mControlKnob.getHeight() * 0.5f + pRelativeY * mControlBase.getHeightScaled());
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        final Camera camera = getCamera();
        final float x = pSceneTouchEvent.getX() - camera.getXMin();
        final float y = pSceneTouchEvent.getY() - camera.getYMin();
        final int action = pSceneTouchEvent.getAction();
        if (!mHeld) {
            if (action != TouchEvent.ACTION_DOWN || !mControlBase.contains(x, y)) {
                return false;
            }
            mHeld = true;
        }
        if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
            mHeld = false;
            updateControlKnob(0, 0);
            mOnScreenControlListener.onControlChange(this, 0, 0);
            return true;
        }
        final float[] local = mControlBase.convertSceneToLocalCoordinates(x, y);
        updateControlKnob(Math.max(-0.5f, Math.min(0.5f, local[0] / mControlBase.getWidth() - 0.5f)),
                Math.max(-0.5f, Math.min(0.5f, local[1] / mControlBase.getHeight() - 0.5f)));
        return true;
    }

    public interface IOnScreenControlListener {
        void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);
    }
}
