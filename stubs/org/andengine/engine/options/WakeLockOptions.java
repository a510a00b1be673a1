/* Stand-in for AndEngine GLES2's WakeLockOptions. No drawing. */
package org.andengine.engine.options;

public enum WakeLockOptions {
    SCREEN_ON
}
