/* Stand-in for AndEngine GLES2's HUD: a camera scene shown over the game scene. No drawing. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
    public HUD() {
    }
}
