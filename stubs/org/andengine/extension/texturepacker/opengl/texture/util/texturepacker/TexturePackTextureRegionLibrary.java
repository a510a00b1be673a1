/* Stand-in for the AndEngine GLES2 TexturePacker extension: a pack's regions by XML id. No drawing. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.util.SparseArray;

public class TexturePackTextureRegionLibrary {
    private final SparseArray<TexturePackerTextureRegion> mIDMapping = new SparseArray<>();

    public void put(final TexturePackerTextureRegion pTextureRegion) {
        mIDMapping.put(pTextureRegion.getID(), pTextureRegion);
    }

    public TexturePackerTextureRegion get(final int pID) {
        return mIDMapping.get(pID);
    }

    public SparseArray<TexturePackerTextureRegion> getIDMapping() {
        return mIDMapping;
    }
}
