/* Stand-in for the AndEngine GLES2 Box2D extension: fixture defs and box bodies for shapes (body at the shape's
 * scene centre, box of the shape's scaled size, 32 px per metre). */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.engine.Engine;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class PhysicsFactory {
    public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction,
            final boolean pSensor, final short pCategoryBits, final short pMaskBits, final short pGroupIndex) {
        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = pDensity;
        fixtureDef.restitution = pElasticity;
        fixtureDef.friction = pFriction;
        fixtureDef.isSensor = pSensor;
        fixtureDef.filter.categoryBits = pCategoryBits;
        fixtureDef.filter.maskBits = pMaskBits;
        fixtureDef.filter.groupIndex = pGroupIndex;
        return fixtureDef;
    }

    public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape,
            final BodyType pBodyType, final FixtureDef pFixtureDef) {
        final float ratio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
        final float[] center = pAreaShape.convertLocalToSceneCoordinates(pAreaShape.getWidth() * 0.5f,
                pAreaShape.getHeight() * 0.5f);
        final BodyDef bodyDef = new BodyDef();
        bodyDef.type = pBodyType;
        bodyDef.position.set(center[0] / ratio, center[1] / ratio);
        final PolygonShape box = new PolygonShape();
        box.setAsBox(pAreaShape.getWidth() * pAreaShape.getScaleX() * 0.5f / ratio,
                pAreaShape.getHeight() * pAreaShape.getScaleY() * 0.5f / ratio);
        pFixtureDef.shape = box;
        synchronized (Engine.UPDATE_LOCK) {
            // The body keeps Box2D's default angle of 0 here, while AndEngine's createBoxBody also
            // turns it by the shape's rotation, so a rotated shape gets an unrotated box in this
            // stub.
            final Body body = pPhysicsWorld.createBody(bodyDef);
            body.createFixture(pFixtureDef);
            box.dispose();
            return body;
        }
    }
}
