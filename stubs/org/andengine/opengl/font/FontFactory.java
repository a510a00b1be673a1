/* Stand-in for the AndEngine GLES2 engine: makes fonts from TTF assets (the asset must exist). No drawing. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.ITexture;

import java.io.IOException;

public class FontFactory {
    public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture,
            final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias,
            final int pColor) {
        try {
            pAssetManager.open(pAssetPath).close();
        } catch (final IOException e) {
            throw new IllegalArgumentException("Failed loading font asset: " + pAssetPath, e);
        }
        return new Font(pFontManager, pTexture, pSize, pAntiAlias, pColor);
    }
}
