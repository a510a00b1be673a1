/* Stand-in for the AndEngine GLES2 engine: texture manager, an opaque token. No drawing. */
package org.andengine.opengl.texture;

public class TextureManager {
}
