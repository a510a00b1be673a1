/* Stand-in for AndEngine GLES2's IShape: an entity with a size that can be touched and collide. No drawing. */
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;

public interface IShape extends IEntity, ITouchArea {
    float getWidth();

    float getHeight();

    boolean collidesWith(IShape pOtherShape);

    void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction);

    void setCullingEnabled(boolean pCullingEnabled);
}
