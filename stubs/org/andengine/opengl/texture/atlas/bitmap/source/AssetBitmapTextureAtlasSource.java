/* Stand-in for the AndEngine GLES2 engine: a PNG asset as an atlas source; its size is read from the PNG header
 * (a missing asset throws). No drawing. */
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
    private final int mTextureWidth, mTextureHeight;

    public AssetBitmapTextureAtlasSource(final AssetManager pAssetManager, final String pAssetPath) {
        // PNG: 8-byte signature, IHDR length and type (8 bytes), then width and height as big-endian ints.
        try (InputStream in = pAssetManager.open(pAssetPath)) {
            final DataInputStream data = new DataInputStream(in);
            data.skipBytes(16);
            mTextureWidth = data.readInt();
            mTextureHeight = data.readInt();
        } catch (final IOException e) {
            throw new IllegalArgumentException("Failed loading asset: " + pAssetPath, e);
        }
    }

    public static AssetBitmapTextureAtlasSource create(final AssetManager pAssetManager, final String pAssetPath) {
        return new AssetBitmapTextureAtlasSource(pAssetManager, pAssetPath);
    }

    @Override
    public int getTextureWidth() {
        return mTextureWidth;
    }

    @Override
    public int getTextureHeight() {
        return mTextureHeight;
    }
}
