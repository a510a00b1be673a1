/* Stand-in for the AndEngine GLES2 TMX extension: one <object> of an object group (x/y/size cut to int). */
package org.andengine.extension.tmx;

public class TMXObject {
    private final String mName, mType;
    private final int mX, mY, mWidth, mHeight;

    TMXObject(final String pName, final String pType, final int pX, final int pY, final int pWidth, final int pHeight) {
        mName = pName;
        mType = pType;
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public String getName() {
        return mName;
    }

    /** The `type` attribute, else `class` (newer Tiled), else null. */
    public String getType() {
        return mType;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
