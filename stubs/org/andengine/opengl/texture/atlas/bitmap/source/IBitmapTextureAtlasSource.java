/* Stand-in for the AndEngine GLES2 engine: an image placed in a bitmap atlas (size and place only). No drawing. */
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
    int getTextureWidth();

    int getTextureHeight();
}
