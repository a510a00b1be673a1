package com.ks.luckycat.gunwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.BaseGameActivity;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.stage.LoadingStage;
import com.ks.luckycat.gunwar.stage.MenuStage;
import com.ks.luckycat.gunwar.stage.SplashScreen;
import com.ks.luckycat.gunwar.texture.GameTextures;

/** Starts screens as Android does and lets the engine's threads and the main looper run. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestSupport {
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Thrown in place of System.exit while a test has exits trapped. */
    public static final class ExitTrapped extends SecurityException {
        public ExitTrapped() {
            super("System.exit");
        }
    }

    @After
    public void tearDownScreens() {
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the game
            }
        }
        System.setSecurityManager(null);
    }

    protected static void trapExit() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitTrapped();
            }
        });
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** Starts the activity that the given one asked for, checking its class. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Waits until the splash has started the menu, starts it and waits for its scene. */
    protected MenuStage openMenuFrom(SplashScreen splash) {
        waitFor("the splash to start the menu", 5000, () -> shadowOf(splash).peekNextStartedActivity() != null);
        MenuStage menu = follow(splash, MenuStage.class);
        waitForScene(menu, text("商店"));
        return menu;
    }

    /** Runs the main looper and the engine in step, up to the time limit, until the condition holds. */
    protected static void waitFor(String what, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle(20);
        }
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the stage has built its scene (the loading animation is replaced). */
    protected static void waitForScene(BaseGameActivity stage, Predicate<IEntity> element) {
        waitFor("the scene of " + stage.getClass().getSimpleName(), 20000,
                () -> stage.getEngine().getScene() == LoadingStage.scene && find(LoadingStage.scene, element) != null);
    }

    /** Depth-first search of the entity tree. */
    protected static IEntity find(IEntity root, Predicate<IEntity> test) {
        if (root == null) {
            return null;
        }
        if (test.test(root)) {
            return root;
        }
        for (int i = 0; i < root.getChildCount(); i++) {
            IEntity found = find(root.getChildByIndex(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static Predicate<IEntity> text(String value) {
        return e -> e instanceof Text && value.contentEquals(((Text) e).getText());
    }

    /** Presses and releases at a point of the camera (screen) in scene coordinates of the HUD or scene. */
    protected static void tap(BaseGameActivity stage, float x, float y) {
        stage.getEngine().onTouch(TouchEvent.obtain(x, y, TouchEvent.ACTION_DOWN));
        stage.getEngine().onTouch(TouchEvent.obtain(x, y, TouchEvent.ACTION_UP));
    }

    /** Taps the centre of an entity that is a child of the scene (or of the HUD). */
    protected static void tap(BaseGameActivity stage, IEntity target) {
        float[] centre = target.getSceneCenterCoordinates();
        tap(stage, centre[0] - LoadingStage.camera.getXMin(), centre[1] - LoadingStage.camera.getYMin());
    }


    /** ToastUtils keeps one Toast for the app's life; a test's new app needs a new one to see it shown. */
    @After
    public void forgetReusedToast() throws ReflectiveOperationException {
        java.lang.reflect.Field toast = com.ks.luckycat.gunwar.ui.ToastUtils.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
    }

    /**
     * Starts GameStage with extra LEVELID as LevelSelected does (music made playable, the game's static
     * state of an earlier level cleared first) and waits until the level is up: its joystick is the
     * scene's child scene and the player stands in the scene.
     */
    protected GameStage startLevel(int level) {
        clearLevelStatics();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameStage.class).putExtra("LEVELID", level);
        GameStage stage = start(GameStage.class, intent);
        waitFor("level " + level + " to load", 20000,
                () -> LoadingStage.scene.getChildScene() instanceof AnalogOnScreenControl
                        && GameStage.player != null
                        && GameStage.player.getParent() == LoadingStage.scene);
        return stage;
    }

    /** Clears the static state GameStage keeps between levels (its own reset runs only when a level is left). */
    protected static void clearLevelStatics() {
        GameStage.enemies.clear();
        GameStage.pendingList.clear();
        GameStage.cachedList.clear();
        GameStage.namedEntities.clear();
        GameStage.player = null;
        GameStage.direction = "";
        GameStage.paused = false;
        GameStage.muted = false;
        GameStage.bossSpawned = false;
        GameStage.boss5 = null;
        GameStage.boss8 = null;
        GameStage.leftWall = null;
        GameStage.rightWall = null;
    }

    /**
     * Presses the level's joystick (the scene's child scene) at its centre and pushes it to the value
     * (x, y) in -1..1 (x right+, y down+); it stays held until releaseStick.
     */
    protected static void holdStick(BaseGameActivity stage, float x, float y) {
        Sprite base = ((AnalogOnScreenControl) LoadingStage.scene.getChildScene()).getControlBase();
        float[] centre = base.getSceneCenterCoordinates();
        stage.getEngine().onTouch(TouchEvent.obtain(centre[0], centre[1], TouchEvent.ACTION_DOWN));
        stage.getEngine().onTouch(TouchEvent.obtain(centre[0] + x * base.getWidthScaled() / 2,
                centre[1] + y * base.getHeightScaled() / 2, TouchEvent.ACTION_MOVE));
    }

    protected static void releaseStick(BaseGameActivity stage) {
        float[] centre = ((AnalogOnScreenControl) LoadingStage.scene.getChildScene())
                .getControlBase().getSceneCenterCoordinates();
        stage.getEngine().onTouch(TouchEvent.obtain(centre[0], centre[1], TouchEvent.ACTION_UP));
    }

    /** The first entity on the camera's HUD whose class has the given simple name (e.g. "GameFireButton"). */
    protected static IEntity hud(String className) {
        return find(LoadingStage.camera.getHUD(), e -> e.getClass().getSimpleName().equals(className));
    }

    /** Taps the centre of an entity on the HUD, which lies in camera coordinates wherever the camera is. */
    protected static void tapHud(BaseGameActivity stage, IEntity target) {
        float[] centre = target.getSceneCenterCoordinates();
        tap(stage, centre[0], centre[1]);
    }

    /** Leaves the level as the player does (exit icon, then yes) and waits for the game's reset on the update thread. */
    protected static void leaveLevel(BaseGameActivity stage) {
        tapHud(stage, hud("MenuButtonSprite"));
        tapHud(stage, hud("GameToggleButton"));
        waitFor("the level's reset", 5000, () -> GameStage.player == null);
    }

    /** Sets the player, standing, down at scene x (its centre); the camera follows it. */
    /** A single-image shot: the player's, an enemy's or a boss gun's. */
    protected static boolean isShot(IEntity entity) {
        GameTextures textures = GameTextures.getInstance();
        return entity instanceof Sprite && Arrays.asList(textures.zBullet1, textures.zBullet2, textures.zBullet3,
                textures.zBullet4, textures.bossOneBullet).contains(((Sprite) entity).getTextureRegion());
    }

    protected static void placePlayer(float x) {
        synchronized (org.andengine.engine.Engine.UPDATE_LOCK) {
            com.badlogic.gdx.physics.box2d.Body body = GameStage.player.body;
            body.setTransform(x / 32f, body.getPosition().y, 0);
        }
    }

    /** The life count the level's HUD shows (its first text). */
    protected static String lives() {
        return ((Text) find(LoadingStage.camera.getHUD(), e -> e instanceof Text)).getText().toString();
    }
}
