/* Stand-in for the AndEngine GLES2 engine: a font of a given size and colour; text metrics are estimates
 * (0.6 x size per ASCII char, size per other char). No drawing. */
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font {
    private final ITexture mTexture;
    private final float mSize;

    public Font(final FontManager pFontManager, final ITexture pTexture, final float pSize, final boolean pAntiAlias,
            final int pColor) {
        mTexture = pTexture;
        mSize = pSize;
    }

    public float getLineHeight() {
        return (float) Math.ceil(mSize * 1.2f);
    }

    /** Width in px of one line of text. */
    public float measureText(final CharSequence pText) {
        float width = 0;
        for (int i = 0; i < pText.length(); i++) {
            width += pText.charAt(i) < 128 ? mSize * 0.6f : mSize;
        }
        return width;
    }

    public void load() {
        mTexture.load();
    }

    public ITexture getTexture() {
        return mTexture;
    }
}
