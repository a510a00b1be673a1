/* Stand-in for AndEngine GLES2's TouchOptions: a plain holder. No drawing. */
package org.andengine.engine.options;

public class TouchOptions {
    private boolean mNeedsMultiTouch;

    public void setNeedsMultiTouch(boolean pNeedsMultiTouch) {
        mNeedsMultiTouch = pNeedsMultiTouch;
    }
}
