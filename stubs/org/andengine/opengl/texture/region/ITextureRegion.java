/* Stand-in for the AndEngine GLES2 engine: a rectangle of a texture; its size is the image's pixel size. No drawing. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
    float getWidth();

    float getHeight();

    ITexture getTexture();
}
