package com.ks.luckycat.gunwar.stage;

import android.content.Context;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.io.InputStream;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

import com.ks.luckycat.gunwar.texture.BackgroundJob;
import com.ks.luckycat.gunwar.texture.BackgroundTask;
import com.ks.luckycat.gunwar.ui.MusicManager;
import com.ks.luckycat.gunwar.ui.SoundEffects;

/** Base activity that shows a loading animation while a stage is loaded. */
public abstract class LoadingStage extends SimpleBaseGameActivity {
    
    /** Instance of the main class that can be passed around. */
    public  static Context          appContext;

    /** Holds the camera reference so other objects can access it. */
    public static BoundCamera       camera;

    /** The width of the camera in pixels. */
    public static int screenWidth = 480;
    
    /** The height of the camera in pixels. */
    public static int screenHeight = 320;

    /** Sprites to display while loading the stage. */
    private TiledTextureRegion      loadingFrames;

    /** The general scene being displayed. */
    public static Scene scene;
    
    /** The sound effects to use in the game. */
    public SoundEffects soundManager;
    
    /** Plays music if not already playing. */
    public MusicManager musicPlayer;

    /** Reference to the main engine class. */
    protected Engine engine;
    
    /** Status indicator of if the scene has been loaded properly. */
    protected boolean loaded;
    
    /**
     * Loads the scene. Invokes the thread that loads and creates the scene.
     */
    protected final void startScene() {
        // Scene loading is queued onto the engine's update thread rather than run on the caller's
        // thread.
        this.runOnUpdateThread(
            new StageLoadRunnable(this));
    }
    
    /**
     * Loads the scene. Where the content is used.
     */
    protected abstract void loadScene();
    
    /**
     * Creates the scene. Where the content is added in the scene.
     * @return Will return the scene object after all the objects have been attached.
     */
    protected abstract Scene createScene();
    
    @Override
    public EngineOptions onCreateEngineOptions() {
        // appContext and camera are static and are reassigned each time a stage builds its engine
        // options, so they refer to the most recently created stage.
        appContext = this;

        final DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

        // The camera keeps a fixed 480x320 size, and RatioResolutionPolicy scales that size to the
        // screen while keeping the 3:2 ratio.
        camera = new BoundCamera(0, 0, screenWidth, screenHeight);
        
        final EngineOptions engineOptions = new EngineOptions(true, 
                ScreenOrientation.LANDSCAPE_FIXED, 
                new RatioResolutionPolicy(screenWidth, screenHeight), 
                camera);
        
        engineOptions.getAudioOptions().setNeedsMusic(true);
        engineOptions.getAudioOptions().setNeedsSound(true);
        engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        engineOptions.getTouchOptions().setNeedsMultiTouch(true);
        
        this.engine = new Engine(engineOptions);
        
        // Sounds are loaded each time a stage builds its options. Both managers receive the
        // application context, not this activity.
        soundManager = SoundEffects.getInstance(getApplicationContext());
        soundManager.loadSounds();
        musicPlayer = MusicManager.getInstance(getApplicationContext());
        
        return engineOptions;
    }

    

    @Override
    protected void onCreateResources() {
        // The 480x640 atlas holds loading.png split into 1 column and 2 rows, which gives two
        // animation frames.
        BuildableBitmapTextureAtlas bitmapTextureAtlas = 
        new BuildableBitmapTextureAtlas(this.getTextureManager(), 480, 640, 
                                        BitmapTextureFormat.RGBA_8888);
        loadingFrames = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureAtlas, 
                                                                                    this, 
                                                                                    "gfx/bg/loading.png", 
                                                                                    1, 
                                                                                    2);
        try {
            // The atlas is built with zero spacing and padding. If the build fails, the error is
            // only printed and load is skipped, so the loading frames have no texture.
            bitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            bitmapTextureAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Scene onCreateScene() {
        // Each stage replaces the static scene here, and createScene in subclasses attaches
        // content to this same object.
        scene = new Scene();
        
        AnimatedSprite animateLoading = new AnimatedSprite(0, 0, 
                                                           this.loadingFrames, 
                                                           this.getVertexBufferObjectManager());
        scene.attachChild(animateLoading);
        // Each loading frame shows for 200 ms.
        animateLoading.animate(200L);
        
        LoadingCallback background = new LoadingCallback(this);
        /* Prepare the looper in case the background job has any access to the 
         * UI thread 
         */
        Looper.prepare();
        // The loading scene is returned at once while BackgroundTask runs the LoadingCallback.
        new BackgroundTask().execute(new BackgroundJob[] {background});
        
        return this.scene;
    }
    
    @Override
    public InputStream onLoading(final long pMaximumMilliseconds,
            final InputStream pInputStream) {
        /* Do nothing on this screen. */
        return null;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // System.gc only requests a collection after a stage is destroyed.
        System.gc();
    }
}
