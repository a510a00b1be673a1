/* Stand-in for the AndEngine GLES2 engine: an image placed in a bitmap atlas (size only). No drawing. */
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
    int getTextureWidth();

    int getTextureHeight();
}
