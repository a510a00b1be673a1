/* Stand-in for AndEngine GLES2's MathUtils. No drawing. */
package org.andengine.util.math;

public final class MathUtils {
    private MathUtils() {
    }

    public static float distance(float pX1, float pY1, float pX2, float pY2) {
        final float dX = pX2 - pX1;
        final float dY = pY2 - pY1;
        return (float) Math.sqrt(dX * dX + dY * dY);
    }
}
