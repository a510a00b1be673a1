/*
 * Stand-in for AndEngine GLES2's Shape: touch hit-testing and collision in scene coordinates, using
 * the axis-aligned box around the shape's four scene-space corners. Blending and culling are no-ops.
 * No drawing.
 */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Shape extends Entity implements IShape {
    private final VertexBufferObjectManager mVertexBufferObjectManager;

    public Shape(float pX, float pY, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY);
        mVertexBufferObjectManager = pVertexBufferObjectManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {
    }

    public void setCullingEnabled(boolean pCullingEnabled) {
    }

    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }

    public boolean contains(float pX, float pY) {
        final float[] local = convertSceneToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] <= getWidth() && local[1] >= 0 && local[1] <= getHeight();
    }

    /**
     * Unlike AndEngine, which tests the turned outlines themselves, this stub only compares the
     * axis-aligned boxes around each shape's scene corners. Two rotated shapes whose boxes overlap
     * therefore collide here even if the shapes do not touch, and boxes that only share an edge do
     * not count.
     */
    public boolean collidesWith(IShape pOtherShape) {
        final float[] a = getSceneBounds(this);
        final float[] b = getSceneBounds(pOtherShape);
        return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
    }

    /** {minX, minY, maxX, maxY} of the shape's corners in scene coordinates. */
    public static float[] getSceneBounds(IShape pShape) {
        final float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
        for (int corner = 0; corner < 4; corner++) {
            final float[] p = pShape.convertLocalToSceneCoordinates(
                    (corner & 1) == 0 ? 0 : pShape.getWidth(), corner < 2 ? 0 : pShape.getHeight());
            bounds[0] = Math.min(bounds[0], p[0]);
            bounds[1] = Math.min(bounds[1], p[1]);
            bounds[2] = Math.max(bounds[2], p[0]);
            bounds[3] = Math.max(bounds[3], p[1]);
        }
        return bounds;
    }
}
