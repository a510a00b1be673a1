/* Stand-in for the AndEngine GLES2 engine: bitmap pixel formats. No drawing. */
package org.andengine.opengl.texture.bitmap;

public enum BitmapTextureFormat {
    RGBA_8888
}
