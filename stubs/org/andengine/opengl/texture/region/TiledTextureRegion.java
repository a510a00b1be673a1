/* Stand-in for the AndEngine GLES2 engine: a region made of tiles; its size is one tile's size. No drawing. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
    protected final ITexture mTexture;
    protected final ITextureRegion[] mTextureRegions;

    public TiledTextureRegion(final ITexture pTexture, final ITextureRegion... pTextureRegions) {
        this(pTexture, true, pTextureRegions);
    }

    /**
     * The sanity-check flag is ignored in this stub, so regions on other textures are accepted;
     * AndEngine throws IllegalArgumentException when the flag is set and a region's texture
     * differs.
     */
    public TiledTextureRegion(final ITexture pTexture, final boolean pPerformSameTextureSanityCheck,
            final ITextureRegion... pTextureRegions) {
        mTexture = pTexture;
        mTextureRegions = pTextureRegions;
    }

    /** Splits width x height at (x, y) into columns x rows equal tiles, row-major (integer division). */
    public static TiledTextureRegion create(final ITexture pTexture, final int pTextureX, final int pTextureY,
            final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
        final int tileWidth = pWidth / pTileColumns;
        final int tileHeight = pHeight / pTileRows;
        final ITextureRegion[] tiles = new ITextureRegion[pTileColumns * pTileRows];
        for (int row = 0; row < pTileRows; row++) {
            for (int col = 0; col < pTileColumns; col++) {
                tiles[row * pTileColumns + col] = new TextureRegion(pTexture,
                        pTextureX + col * tileWidth, pTextureY + row * tileHeight, tileWidth, tileHeight);
            }
        }
        return new TiledTextureRegion(pTexture, false, tiles);
    }

    @Override
    public int getTileCount() {
        return mTextureRegions.length;
    }

    @Override
    public ITextureRegion getTextureRegion(final int pTileIndex) {
        return mTextureRegions[pTileIndex];
    }

    @Override
    public float getWidth() {
        // This stub always reports tile 0's size, while AndEngine reports the current tile's.
        return mTextureRegions[0].getWidth();
    }

    @Override
    public float getHeight() {
        return mTextureRegions[0].getHeight();
    }

    @Override
    public ITexture getTexture() {
        return mTexture;
    }
}
