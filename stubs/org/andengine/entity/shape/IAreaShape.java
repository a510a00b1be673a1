/* Stand-in for AndEngine GLES2's IAreaShape: a shape with an area (marker here). No drawing. */
package org.andengine.entity.shape;

public interface IAreaShape extends IShape {
}
