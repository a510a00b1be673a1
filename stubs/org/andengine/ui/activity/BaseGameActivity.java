/*
 * Stand-in for AndEngine GLES2's BaseGameActivity. onCreate makes the engine from
 * onCreateEngineOptions(); a creation thread (like GLES2's GL thread) then calls onCreateResources()
 * and onCreateScene() and sets the scene; after that an update thread of its own (like GLES2's
 * UpdateThread; neither has a Looper, so game code may call Looper.prepare() once on each) runs a
 * frame about every 16 ms with the real elapsed time, capped at 0.05 s. Failures are printed and the
 * frames go on. onPause pauses the frames, onResume resumes them, onDestroy ends the thread.
 * No drawing.
 */
package org.andengine.ui.activity;

import java.io.InputStream;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseGameActivity extends Activity {
    protected Engine mEngine;
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private volatile boolean mPaused;
    private volatile boolean mDestroyed;
    private Thread mUpdateThread;

    public abstract EngineOptions onCreateEngineOptions();

    protected abstract void onCreateResources();

    protected abstract Scene onCreateScene();

    /** Hook kept for the game's override; nothing calls it. */
    public InputStream onLoading(long pMaximumMilliseconds, InputStream pInputStream) {
        return pInputStream;
    }

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        mEngine = new Engine(onCreateEngineOptions());
        mUpdateThread = new Thread(this::runFrames, "UpdateThread");
        new Thread(this::createGame, "CreationThread").start();
    }

    private void createGame() {
        try {
            onCreateResources();
            mEngine.setScene(onCreateScene());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        mUpdateThread.start();
    }

    private void runFrames() {
        long last = System.nanoTime();
        while (!mDestroyed) {
            final long now = System.nanoTime();
            final float secondsElapsed = Math.min((now - last) / 1e9f, 0.05f);
            last = now;
            if (!mPaused) {
                try {
                    mEngine.onUpdate(secondsElapsed);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        mUpdateThread.interrupt();
    }

    public Engine getEngine() {
        return mEngine;
    }

    public void runOnUpdateThread(Runnable pRunnable) {
        mEngine.runOnUpdateThread(pRunnable);
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public TextureManager getTextureManager() {
        return mEngine.getTextureManager();
    }
}
