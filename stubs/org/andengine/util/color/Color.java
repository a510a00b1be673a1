/* Stand-in for AndEngine GLES2's Color: the named colours the game sets. No drawing. */
package org.andengine.util.color;

public class Color {
    public static final Color WHITE = new Color();
    public static final Color BLACK = new Color();
}
