/* Stand-in for the AndEngine GLES2 Box2D extension: the registered connectors; lookups hold Engine.UPDATE_LOCK. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.shape.IShape;

import java.util.ArrayList;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> implements IUpdateHandler {
    @Override
    public void onUpdate(final float pSecondsElapsed) {
        for (int i = 0; i < size(); i++) {
            get(i).onUpdate(pSecondsElapsed);
        }
    }

    @Override
    public void reset() {
        for (int i = 0; i < size(); i++) {
            get(i).reset();
        }
    }

    /**
     * Searches from the first registered connector, so for a shape registered twice the earliest
     * wins; AndEngine searches from the end.
     */
    public PhysicsConnector findPhysicsConnectorByShape(final IShape pShape) {
        synchronized (Engine.UPDATE_LOCK) {
            for (int i = 0; i < size(); i++) {
                if (get(i).getShape() == pShape) {
                    return get(i);
                }
            }
            return null;
        }
    }

    public Body findBodyByShape(final IShape pShape) {
        final PhysicsConnector connector = findPhysicsConnectorByShape(pShape);
        return connector == null ? null : connector.getBody();
    }
}
