/* Stand-in for the AndEngine GLES2 TexturePacker extension: a pack region with its XML id. No drawing. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackerTextureRegion extends TextureRegion {
    private final int mID;

    public TexturePackerTextureRegion(final ITexture pTexture, final int pX, final int pY, final int pWidth,
            final int pHeight, final int pID) {
        super(pTexture, pX, pY, pWidth, pHeight);
        mID = pID;
    }

    public int getID() {
        return mID;
    }
}
