/* Stand-in for the AndEngine GLES2 TMX extension: a map that could not be loaded. No drawing. */
package org.andengine.extension.tmx.util.exception;

public class TMXLoadException extends Exception {
    public TMXLoadException(final Throwable pCause) {
        super(pCause);
    }
}
