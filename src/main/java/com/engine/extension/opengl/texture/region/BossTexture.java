package com.engine.extension.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * An image in an atlas cut into cols x rows equal tiles, numbered row by row (integer tile size).
 */
public class BossTexture extends TiledTextureRegion {
    public BossTexture(ITexture pTexture, int pX, int pY, int pWidth, int pHeight, int pTileColumns, int pTileRows) {
        super(pTexture, false, slice(pTexture, pX, pY, pWidth, pHeight, pTileColumns, pTileRows));
    }

    private static ITextureRegion[] slice(ITexture pTexture, int pX, int pY, int pWidth, int pHeight, int pTileColumns, int pTileRows) {
        TiledTextureRegion sheet = TiledTextureRegion.create(pTexture, pX, pY, pWidth, pHeight, pTileColumns, pTileRows);
        ITextureRegion[] tiles = new ITextureRegion[sheet.getTileCount()];
        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = sheet.getTextureRegion(i);
        }
        return tiles;
    }
}
