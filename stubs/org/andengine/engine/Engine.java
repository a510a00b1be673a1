/*
 * Stand-in for AndEngine GLES2's Engine: holds the scene, camera, managers and update handlers and
 * runs one frame per onUpdate call (queued runnables, handlers, scene, camera), all while holding
 * UPDATE_LOCK. The frame thread belongs to BaseGameActivity; constructing an Engine starts nothing.
 * No drawing.
 */
package org.andengine.engine;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;

public class Engine {
    /** Held during every frame and touch; PhysicsWorld mutates its world only under it. */
    public static final Object UPDATE_LOCK = new Object();

    private final Camera mCamera;
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
    private final ConcurrentLinkedQueue<Runnable> mUpdateThreadRunnables = new ConcurrentLinkedQueue<Runnable>();
    private volatile Scene mScene;

    public Engine(EngineOptions pEngineOptions) {
        mCamera = pEngineOptions.getCamera();
    }

    public Camera getCamera() {
        return mCamera;
    }

    public Scene getScene() {
        return mScene;
    }

    public void setScene(Scene pScene) {
        mScene = pScene;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    /** Queues the runnable for the start of the next frame. */
    public void runOnUpdateThread(Runnable pRunnable) {
        mUpdateThreadRunnables.add(pRunnable);
    }

    /**
     * One frame: the runnables queued before it (each failure printed, the rest still run), the
     * engine's update handlers, the scene, then the camera (HUD and chase).
     */
    public void onUpdate(float pSecondsElapsed) {
        synchronized (UPDATE_LOCK) {
            for (int i = mUpdateThreadRunnables.size(); i > 0; i--) {
                final Runnable runnable = mUpdateThreadRunnables.poll();
                try {
                    runnable.run();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            for (IUpdateHandler updateHandler : mUpdateHandlers) {
                updateHandler.onUpdate(pSecondsElapsed);
            }
            final Scene scene = mScene;
            if (scene != null) {
                scene.onUpdate(pSecondsElapsed);
            }
            mCamera.onUpdate(pSecondsElapsed);
        }
    }

    /**
     * Dispatches a touch given in camera (screen) coordinates: first to the camera's HUD, then to
     * the scene at scene coordinates (camera coordinates plus the camera offset). Returns whether
     * something consumed it.
     */
    public boolean onTouch(TouchEvent pSurfaceTouchEvent) {
        synchronized (UPDATE_LOCK) {
            final TouchEvent sceneTouchEvent = TouchEvent.obtain(pSurfaceTouchEvent.getX() + mCamera.getXMin(),
                    pSurfaceTouchEvent.getY() + mCamera.getYMin(), pSurfaceTouchEvent.getAction());
            final HUD hud = mCamera.getHUD();
            if (hud != null && hud.onSceneTouchEvent(sceneTouchEvent)) {
                return true;
            }
            final Scene scene = mScene;
            return scene != null && scene.onSceneTouchEvent(sceneTouchEvent);
        }
    }
}
