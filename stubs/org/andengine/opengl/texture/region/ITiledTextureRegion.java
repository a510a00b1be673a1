/* Stand-in for the AndEngine GLES2 engine: a region split into equal tiles. No drawing. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
    int getTileCount();

    ITextureRegion getTextureRegion(int pTileIndex);
}
