/* Stand-in for AndEngine GLES2's IBackground (render-only, a marker here). No drawing. */
package org.andengine.entity.scene.background;

public interface IBackground {
}
