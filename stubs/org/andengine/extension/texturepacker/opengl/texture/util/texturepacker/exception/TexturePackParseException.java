/* Stand-in for the AndEngine GLES2 TexturePacker extension: a pack XML that could not be read. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception;

public class TexturePackParseException extends Exception {
    public TexturePackParseException(final Throwable pCause) {
        super(pCause);
    }
}
