/* Stand-in for the AndEngine GLES2 engine: binary-tree ("black pawn") packing of atlas sources, largest first.
 * No drawing. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

import java.util.ArrayList;
import java.util.List;

public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends ITexture>
        implements ITextureAtlasBuilder<S, T> {
    private final int mBorderSpacing, mSourceSpacing, mSourcePadding;

    public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing,
            final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
        mBorderSpacing = pTextureAtlasBorderSpacing;
        mSourceSpacing = pTextureAtlasSourceSpacing;
        mSourcePadding = pTextureAtlasSourcePadding;
    }

    /**
     * Each source takes a cell of its size plus padding on every side plus spacing to its right and below; the
     * cells fill the atlas minus the border (the last cell's spacing may reach into the border).
     */
    @Override
    public void build(final T pTextureAtlas, final List<S> pTextureAtlasSources) throws TextureAtlasBuilderException {
        final List<S> sources = new ArrayList<>(pTextureAtlasSources);
        sources.sort((a, b) -> Math.max(b.getTextureWidth(), b.getTextureHeight())
                - Math.max(a.getTextureWidth(), a.getTextureHeight()));
        final Node root = new Node(pTextureAtlas.getWidth() - 2 * mBorderSpacing + mSourceSpacing,
                pTextureAtlas.getHeight() - 2 * mBorderSpacing + mSourceSpacing);
        for (final S source : sources) {
            if (!root.insert(source.getTextureWidth() + 2 * mSourcePadding + mSourceSpacing,
                    source.getTextureHeight() + 2 * mSourcePadding + mSourceSpacing)) {
                throw new TextureAtlasBuilderException("Could not place a " + source.getTextureWidth() + "x"
                        + source.getTextureHeight() + " source in the " + pTextureAtlas.getWidth() + "x"
                        + pTextureAtlas.getHeight() + " atlas");
            }
        }
    }

    private static final class Node {
        final int mWidth, mHeight;
        Node mFirst, mSecond;
        boolean mUsed;

        Node(final int pWidth, final int pHeight) {
            mWidth = pWidth;
            mHeight = pHeight;
        }

        /** Takes a cell of this size if one is free. */
        boolean insert(final int pWidth, final int pHeight) {
            if (mFirst != null) {
                return mFirst.insert(pWidth, pHeight) || mSecond.insert(pWidth, pHeight);
            }
            if (mUsed || pWidth > mWidth || pHeight > mHeight) {
                return false;
            }
            if (pWidth == mWidth && pHeight == mHeight) {
                mUsed = true;
                return true;
            }
            if (mWidth - pWidth > mHeight - pHeight) {
                mFirst = new Node(pWidth, mHeight);
                mSecond = new Node(mWidth - pWidth, mHeight);
            } else {
                mFirst = new Node(mWidth, pHeight);
                mSecond = new Node(mWidth, mHeight - pHeight);
            }
            return mFirst.insert(pWidth, pHeight);
        }
    }
}
