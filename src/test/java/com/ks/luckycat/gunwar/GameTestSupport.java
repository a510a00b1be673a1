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
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.BaseGameActivity;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.ks.luckycat.gunwar.stage.LoadingStage;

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
                () -> find(LoadingStage.scene, element) != null);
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

    /**
     * Like waitForScene, but only accepts the scene the given stage's engine shows, so a scene left
     * in LoadingStage.scene by an earlier stage is not taken for this one's.
     */
    protected static void waitForOwnScene(BaseGameActivity stage, Predicate<IEntity> element) {
        waitFor("the scene of " + stage.getClass().getSimpleName(), 20000,
                () -> stage.getEngine().getScene() == LoadingStage.scene && find(LoadingStage.scene, element) != null);
    }

    /** ToastUtils keeps one Toast for the app's life; a test's new app needs a new one to see it shown. */
    @After
    public void forgetReusedToast() throws ReflectiveOperationException {
        java.lang.reflect.Field toast = com.ks.luckycat.gunwar.ui.ToastUtils.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
    }
}
