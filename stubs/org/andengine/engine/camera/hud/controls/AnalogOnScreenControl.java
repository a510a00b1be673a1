/*
 * Stand-in for AndEngine GLES2's AnalogOnScreenControl: the knob stays within a circle. No drawing.
 */
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnalogOnScreenControl extends BaseOnScreenControl {
    public AnalogOnScreenControl(float pX, float pY, Camera pCamera, ITextureRegion pControlBaseTextureRegion,
            ITextureRegion pControlKnobTextureRegion, float pTimeBetweenUpdates, long pOnControlClickMaximumMilliseconds,
            VertexBufferObjectManager pVertexBufferObjectManager,
            IAnalogOnScreenControlListener pAnalogOnScreenControlListener) {
        // The click-time argument is dropped here, so this stub never calls onControlClick, unlike
        // AndEngine, where a short tap on the control reports a click.
        super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates,
                pVertexBufferObjectManager, pAnalogOnScreenControlListener);
    }

    @Override
    protected void updateControlKnob(float pRelativeX, float pRelativeY) {
        final float length = (float) Math.sqrt(pRelativeX * pRelativeX + pRelativeY * pRelativeY);
        if (length > 0.5f) {
            pRelativeX *= 0.5f / length;
            pRelativeY *= 0.5f / length;
        }
        super.updateControlKnob(pRelativeX, pRelativeY);
    }

    public interface IAnalogOnScreenControlListener extends IOnScreenControlListener {
        void onControlClick(AnalogOnScreenControl pAnalogOnScreenControl);
    }
}
