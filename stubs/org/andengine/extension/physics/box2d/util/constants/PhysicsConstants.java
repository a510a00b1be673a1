/* Stand-in for the AndEngine GLES2 Box2D extension: scene pixels per Box2D metre. */
package org.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {
    float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
}
