/* Stand-in for the AndEngine GLES2 engine: a texture; load/unload are bookkeeping only. No drawing. */
package org.andengine.opengl.texture;

public interface ITexture {
    void load();

    void unload();

    boolean isLoadedToHardware();

    int getWidth();

    int getHeight();
}
