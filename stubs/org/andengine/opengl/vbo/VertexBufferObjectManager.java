/* Stand-in for the AndEngine GLES2 engine: VBO manager, an opaque token passed to entity ctors. No drawing. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
