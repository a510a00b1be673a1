/* Stand-in for the AndEngine GLES2 engine: font manager, an opaque token. No drawing. */
package org.andengine.opengl.font;

public class FontManager {
}
