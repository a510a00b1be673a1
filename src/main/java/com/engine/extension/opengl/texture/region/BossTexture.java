package com.engine.extension.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * An image in an atlas cut into cols x rows equal tiles, numbered row by row (integer tile size).
 */
public class BossTexture extends TiledTextureRegion {
    public BossTexture(ITexture pTexture, int pX, int pY, int pWidth, int pHeight, int pTileColumns, int pTileRows) {
        super(pTexture, false, slice(pTexture, pX, pY, pWidth / pTileColumns, pHeight / pTileRows, pTileColumns, pTileRows));
    }

    private static ITextureRegion[] slice(ITexture pTexture, int pX, int pY, int pTileWidth, int pTileHeight, int pTileColumns, int pTileRows) {
        ITextureRegion[] tiles = new ITextureRegion[pTileColumns * pTileRows];
        for (int row = 0; row < pTileRows; row++) {
            for (int col = 0; col < pTileColumns; col++) {
                tiles[row * pTileColumns + col] = new TextureRegion(pTexture, pX + col * pTileWidth, pY + row * pTileHeight, pTileWidth, pTileHeight);
            }
        }
        return tiles;
    }
}
