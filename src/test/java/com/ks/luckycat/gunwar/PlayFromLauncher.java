/*
 * Opens the splash screen with no intent, as the launcher does, follows it to the menu once that
 * scene is up, and prints the menu's scene as an indented tree that names each entity's class and
 * position and quotes any text.
 */
package com.ks.luckycat.gunwar;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;

import com.ks.luckycat.gunwar.stage.LoadingStage;
import com.ks.luckycat.gunwar.stage.MenuStage;
import com.ks.luckycat.gunwar.stage.SplashScreen;

/**
 * Starts the game as the launcher does and prints what the player sees:
 * mvn -q test -Dtest=PlayFromLauncher
 */
public class PlayFromLauncher extends GameTestSupport {

    @Test
    public void play() {
        SplashScreen splash = start(SplashScreen.class, null);
        System.out.println("Showing " + splash.getClass().getSimpleName());
        MenuStage menu = openMenuFrom(splash);
        System.out.println("Showing " + menu.getClass().getSimpleName());
        print(LoadingStage.scene, "");
    }

    /**
     * Recurses depth first and adds two spaces of indent per level, so each child prints under its
     * parent.
     */
    private static void print(IEntity entity, String indent) {
        String text = entity instanceof Text ? " \"" + ((Text) entity).getText() + "\"" : "";
        System.out.println(indent + entity.getClass().getSimpleName() + " at (" + entity.getX() + ", "
                + entity.getY() + ")" + text);
        for (int i = 0; i < entity.getChildCount(); i++) {
            print(entity.getChildByIndex(i), indent + "  ");
        }
    }
}
