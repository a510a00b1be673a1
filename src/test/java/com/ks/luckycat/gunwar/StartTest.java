/*
 * Launches the splash, follows it to the menu and checks the menu's scene layout, its two buttons
 * and its back-button exit dialog. openMenu is the shared path: it starts SplashScreen, checks its
 * layout and fade-in, hands over to MenuStage and asserts that the splash finishes. The exit cases
 * arm trapExit first and expect ExitTrapped where the app would end.
 */
package com.ks.luckycat.gunwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ImageView;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.ks.luckycat.gunwar.stage.LevelSelected;
import com.ks.luckycat.gunwar.stage.LoadingStage;
import com.ks.luckycat.gunwar.stage.MenuStage;
import com.ks.luckycat.gunwar.stage.SplashScreen;
import com.ks.luckycat.gunwar.stage.StoreStage;
import com.ks.luckycat.gunwar.texture.GameTextures;

/** Jobs 1 and 2: the launcher opens the menu, and the menu's buttons and exit dialog work. */
public class StartTest extends GameTestSupport {

    private MenuStage openMenu() {
        // A null intent starts the splash as the launcher would.
        SplashScreen splash = start(SplashScreen.class, null);
        ImageView image = splash.findViewById(R.id.imageView1);
        assertNotNull("the splash layout shows", image);
        assertNotNull("the splash fades in", image.getAnimation());
        MenuStage menu = openMenuFrom(splash);
        // The splash must finish itself once the menu is open, so back from the menu does not
        // return to it.
        assertTrue(splash.isFinishing());
        return menu;
    }

    @Test
    public void launcherOpensTheMenuWithItsBackgroundAndTwoButtons() {
        openMenu();
        // The background is the scene's first child, a 480 by 320 sprite.
        IEntity background = LoadingStage.scene.getChildByIndex(0);
        assertTrue(background instanceof Sprite);
        assertEquals(480f, ((Sprite) background).getWidth(), 0f);
        assertEquals(320f, ((Sprite) background).getHeight(), 0f);
        // Each button is found through its label, and the button itself is that label's parent.
        IEntity mapButton = find(LoadingStage.scene, text("地图")).getParent();
        IEntity storeButton = find(LoadingStage.scene, text("商店")).getParent();
        assertEquals(200f, mapButton.getY(), 0f);
        assertEquals(250f, storeButton.getY(), 0f);
    }

    @Test
    public void backOnTheSplashExitsOnceReady() {
        SplashScreen splash = start(SplashScreen.class, null);
        // A scheduled task on the splash's main looper marks the point at which the splash has
        // queued its move on and is ready.
        waitFor("the splash to be ready", 5000, () -> shadowOf(splash.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
        trapExit();
        // With trapExit in place, leaving the app surfaces as ExitTrapped from the back press, and
        // the splash is left finishing.
        assertThrows(ExitTrapped.class, splash::onBackPressed);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mapButtonOpensLevelSelectAndStoreButtonOpensStore() {
        MenuStage menu = openMenu();
        tap(menu, find(LoadingStage.scene, text("地图")).getParent());
        follow(menu, LevelSelected.class);
        // The first menu was left for level select, so a fresh one is opened for the store case.
        menu = openMenu();
        // The menu texture is captured before the tap so its state can be checked after the menu's
        // textures are released.
        ITexture menuTexture = GameTextures.getInstance().menu.getTexture();
        tap(menu, find(LoadingStage.scene, text("商店")).getParent());
        assertFalse("menu textures are unloaded first", menuTexture.isLoadedToHardware());
        follow(menu, StoreStage.class);
        idle(50);
        assertTrue("the menu closes itself", menu.isFinishing());
    }

    @Test
    public void backShowsTheExitDialogWhoseButtonsExitOrKeepTheMenu() {
        MenuStage menu = openMenu();
        menu.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        // The negative button only dismisses, so the menu stays and is still
        // LoadingStage.appContext.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(50);
        assertFalse(menu.isFinishing());
        assertSame(menu, LoadingStage.appContext);

        menu.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        trapExit();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The exit runs on the looper after the positive click, so ExitTrapped comes from idling,
        // not from performClick.
        assertThrows(ExitTrapped.class, () -> idle(50));
    }
}
