/* Stand-in for the AndEngine GLES2 Box2D extension: a gdx-box2d World stepped as an update handler (variable
 * step, 8/8 iterations), then its connectors. World mutation and the step hold Engine.UPDATE_LOCK, since native
 * Box2D must not be changed during a step. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
    static {
        Box2D.init();
    }

    protected final World mWorld;
    protected final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();

    public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
        mWorld = new World(pGravity, pAllowSleep);
    }

    public void setContactListener(final ContactListener pListener) {
        mWorld.setContactListener(pListener);
    }

    public Body createBody(final BodyDef pDef) {
        synchronized (Engine.UPDATE_LOCK) {
            return mWorld.createBody(pDef);
        }
    }

    public void destroyBody(final Body pBody) {
        synchronized (Engine.UPDATE_LOCK) {
            mWorld.destroyBody(pBody);
        }
    }

    public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
        synchronized (Engine.UPDATE_LOCK) {
            mPhysicsConnectorManager.add(pPhysicsConnector);
        }
    }

    /** A null connector (shape not found) is ignored. */
    public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
        synchronized (Engine.UPDATE_LOCK) {
            mPhysicsConnectorManager.remove(pPhysicsConnector);
        }
    }

    public PhysicsConnectorManager getPhysicsConnectorManager() {
        return mPhysicsConnectorManager;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        synchronized (Engine.UPDATE_LOCK) {
            mWorld.step(pSecondsElapsed, 8, 8);
            mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
        }
    }

    @Override
    public void reset() {
        mPhysicsConnectorManager.reset();
    }
}
