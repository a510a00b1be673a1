/* Stand-in for AndEngine GLES2's CameraScene: a scene laid out and touched in camera (screen) coordinates. No drawing. */
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

public class CameraScene extends Scene {
    private Camera mCamera;

    public CameraScene() {
    }

    public CameraScene(Camera pCamera) {
        mCamera = pCamera;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public void setCamera(Camera pCamera) {
        mCamera = pCamera;
    }

    /** Takes a touch in scene coordinates and handles it in camera coordinates. */
    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        final Camera camera = mCamera;
        if (camera == null) {
            return super.onSceneTouchEvent(pSceneTouchEvent);
        }
        pSceneTouchEvent.offset(-camera.getXMin(), -camera.getYMin());
        try {
            return super.onSceneTouchEvent(pSceneTouchEvent);
        } finally {
            pSceneTouchEvent.offset(camera.getXMin(), camera.getYMin());
        }
    }
}
