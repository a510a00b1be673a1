/* Stand-in for the AndEngine GLES2 TMX extension: a tile layer as an entity of the layer's pixel size; tiles are
 * not kept. No drawing. */
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

public class TMXLayer extends Entity {
    private final float mWidth, mHeight;

    TMXLayer(final float pWidth, final float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }
}
