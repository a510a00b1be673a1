/* Stand-in for the AndEngine GLES2 Box2D extension: copies a body's position (and optionally angle) to its shape
 * each step; the shape's unscaled centre goes to the body centre. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class PhysicsConnector implements IUpdateHandler {
    protected final IAreaShape mShape;
    protected final Body mBody;
    protected final boolean mUpdatePosition, mUpdateRotation;

    public PhysicsConnector(final IAreaShape pAreaShape, final Body pBody, final boolean pUpdatePosition,
            final boolean pUpdateRotation) {
        mShape = pAreaShape;
        mBody = pBody;
        mUpdatePosition = pUpdatePosition;
        mUpdateRotation = pUpdateRotation;
    }

    public IAreaShape getShape() {
        return mShape;
    }

    public Body getBody() {
        return mBody;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        if (mUpdatePosition) {
            final Vector2 position = mBody.getPosition();
            // This stub always uses the default ratio, whereas AndEngine's PhysicsConnector also
            // has a constructor that takes its own pixel-to-meter ratio and uses that instead.
            final float ratio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
            mShape.setPosition(position.x * ratio - mShape.getWidth() * 0.5f,
                    position.y * ratio - mShape.getHeight() * 0.5f);
        }
        if (mUpdateRotation) {
            mShape.setRotation(MathUtils.radiansToDegrees * mBody.getAngle());
        }
    }

    @Override
    public void reset() {
    }
}
