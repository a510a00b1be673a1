/*
 * Static helpers for Box2D bodies and layout math: toggling sensor status on every fixture of a
 * body, finding a rectangle's center, centering one box inside another with a vertical offset, and
 * the angle between two points in degrees.
 */
package com.ks.luckycat.gunwar.ui;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;

public final class BodyUtils {
    public static void setBodySensor(Body body, boolean isSensor) {
        for (int i = 0; i < body.getFixtureList().size; i++) {
            Fixture fixture = body.getFixtureList().get(i);
            fixture.setSensor(isSensor);
        }
    }

    public static float[] getCenterPosition(float x, float y, float width, float height) {
        return new float[]{x + (width / 2), y + (height / 2)};
    }

    /**
     * Example: swidth 800, sheight 480, width 200, height 100 and offset 10 give x = 400 - 100 =
     * 300 and y = 240 - 50 + 10 = 200.
     */
    public static float[] getOffsetPosition(float swidth,float sheight,float width, float height,float offset ) {
		float x = 0;
		x =x +( swidth / 2)-(width/ 2);
		float y = 0;
		y= y+(sheight/ 2)-(height/ 2)+offset;
        return new float[]{x,y };
    }

    public static float getAngleDegrees(float x1, float y1, float x2, float y2) {
        // atan2 yields a result from -180 to 180 degrees, measured from the positive x axis.
        return (float) (Math.atan2(y2 - y1, x2 - x1) * 180 / Math.PI);
    }
}
