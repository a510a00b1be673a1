/* Stand-in for AndEngine GLES2's Debug logger: prints the error. No drawing. */
package org.andengine.util.debug;

public final class Debug {
    private Debug() {
    }

    public static void e(Throwable pThrowable) {
        pThrowable.printStackTrace();
    }
}
