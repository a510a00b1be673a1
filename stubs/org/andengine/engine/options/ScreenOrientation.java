/* Stand-in for AndEngine GLES2's ScreenOrientation. No drawing. */
package org.andengine.engine.options;

public enum ScreenOrientation {
    LANDSCAPE_FIXED
}
