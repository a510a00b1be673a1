/* Stand-in for the AndEngine GLES2 engine: a bitmap atlas holding sources at fixed places; load/unload are
 * bookkeeping only. No drawing. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class BitmapTextureAtlas implements ITexture {
    protected final int mWidth, mHeight;
    private boolean mLoadedToHardware;

    public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
            final TextureOptions pTextureOptions) {
        this(pTextureManager, pWidth, pHeight, BitmapTextureFormat.RGBA_8888, pTextureOptions);
    }

    public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
            final BitmapTextureFormat pBitmapTextureFormat, final TextureOptions pTextureOptions) {
        // The format and texture options are dropped here, whereas AndEngine keeps them for the
        // upload.
        mWidth = pWidth;
        mHeight = pHeight;
    }

    /** Places the source at (x, y); it must lie inside the atlas. */
    public void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final int pTextureX, final int pTextureY) {
        // The source is only checked, not stored, whereas AndEngine keeps it to upload its pixels.
        if (pTextureX < 0 || pTextureY < 0 || pTextureX + pSource.getTextureWidth() > mWidth
                || pTextureY + pSource.getTextureHeight() > mHeight) {
            throw new IllegalArgumentException("Supplied source (" + pSource.getTextureWidth() + "x"
                    + pSource.getTextureHeight() + " at " + pTextureX + "," + pTextureY
                    + ") exceeds the atlas (" + mWidth + "x" + mHeight + ")");
        }
    }

    @Override
    public void load() {
        // Sets a flag only; AndEngine's load hands the texture to its TextureManager for upload.
        mLoadedToHardware = true;
    }

    @Override
    public void unload() {
        mLoadedToHardware = false;
    }

    @Override
    public boolean isLoadedToHardware() {
        return mLoadedToHardware;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }
}
