package com.tools.gfx.texture.atlas.slice;

import android.content.Context;
import android.content.res.AssetManager;

import com.engine.extension.opengl.texture.region.BossTexture;
import com.engine.extension.opengl.texture.region.BulletTexture;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;

/**
 * Places a PNG asset (full asset path) at (texX, texY) of a plain atlas and returns its region.
 */
public final class TextureSlicer {
    private TextureSlicer() {
    }

    /** The image is width x height, cut into tileColumns x tileRows tiles. */
    public static BossTexture createTiledRegion(BitmapTextureAtlas atlas, Context context, AssetManager assets,
            String assetPath, int texX, int texY, int tileColumns, int tileRows, int width, int height) {
        atlas.addTextureAtlasSource(AssetBitmapTextureAtlasSource.create(assets, assetPath), texX, texY);
        return new BossTexture(atlas, texX, texY, width, height, tileColumns, tileRows);
    }

    /** The region has the image's own size. */
    public static BulletTexture createRegion(BitmapTextureAtlas atlas, Context context, AssetManager assets,
            String assetPath, int texX, int texY) {
        AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(assets, assetPath);
        atlas.addTextureAtlasSource(source, texX, texY);
        return new BulletTexture(atlas, texX, texY, source.getTextureWidth(), source.getTextureHeight());
    }
}
