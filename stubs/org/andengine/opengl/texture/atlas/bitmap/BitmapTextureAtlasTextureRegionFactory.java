/* Stand-in for the AndEngine GLES2 engine: builds regions from PNG assets (full asset paths); the region size is
 * the image size from its header. No drawing. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
    public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pAtlas, final Context pContext,
            final String pAssetPath) {
        final AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(pContext.getAssets(), pAssetPath);
        // The returned region stays at 0,0 after build(), unlike AndEngine, where the builder's
        // placement callback moves the region to where the source was put.
        pAtlas.addTextureAtlasSource(source);
        return new TextureRegion(pAtlas, 0, 0, source.getTextureWidth(), source.getTextureHeight());
    }

    public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pAtlas,
            final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
        final AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(pContext.getAssets(), pAssetPath);
        pAtlas.addTextureAtlasSource(source);
        return TiledTextureRegion.create(pAtlas, 0, 0, source.getTextureWidth(), source.getTextureHeight(),
                pTileColumns, pTileRows);
    }

    public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
            final String pAssetPath, final int pTextureX, final int pTextureY) {
        final AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(pContext.getAssets(), pAssetPath);
        pAtlas.addTextureAtlasSource(source, pTextureX, pTextureY);
        return new TextureRegion(pAtlas, pTextureX, pTextureY, source.getTextureWidth(), source.getTextureHeight());
    }

    public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
            final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns,
            final int pTileRows) {
        final AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(pContext.getAssets(), pAssetPath);
        pAtlas.addTextureAtlasSource(source, pTextureX, pTextureY);
        return TiledTextureRegion.create(pAtlas, pTextureX, pTextureY, source.getTextureWidth(),
                source.getTextureHeight(), pTileColumns, pTileRows);
    }
}
