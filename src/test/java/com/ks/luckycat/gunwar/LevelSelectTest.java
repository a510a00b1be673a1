/*
 * Drives the level map with progress and lives saved beforehand in the GAME_STATUS preferences,
 * then checks each marker's image, which taps start GameStage with the right LEVELID, and the way
 * back to the menu. openMap starts a fresh map every time, because a level that starts closes the
 * map. The level helper finds markers by their tag, and assertStartsLevel takes the started intent
 * off the queue and checks that the map is finishing.
 */
package com.ks.luckycat.gunwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.stage.LevelSelected;
import com.ks.luckycat.gunwar.stage.LoadingStage;
import com.ks.luckycat.gunwar.stage.MenuStage;
import com.ks.luckycat.gunwar.texture.GameTextures;

/** Job 3: the level map shows markers up to MAP_LEVEL, starts the levels it allows and goes back. */
public class LevelSelectTest extends GameTestSupport {

    /**
     * Commits synchronously so that the map started next reads these values; in these tests
     * MAP_LEVEL decides how many levels show the marker, and FIVE_LIFE holds the lives.
     */
    private static void save(int mapLevel, int fiveLife) {
        RuntimeEnvironment.getApplication().getSharedPreferences("GAME_STATUS", Context.MODE_PRIVATE).edit()
                .putInt("MAP_LEVEL", mapLevel).putInt("FIVE_LIFE", fiveLife).commit();
    }

    /** Opens the map as the menu's "地图" button does and waits for the level sprites. */
    private LevelSelected openMap() {
        LevelSelected map = start(LevelSelected.class, new Intent(RuntimeEnvironment.getApplication(), LevelSelected.class));
        // Tag 8 is the last level's sprite, so the wait lasts until that sprite is in the scene.
        waitForScene(map, e -> e.getTag() == 8);
        return map;
    }

    /** The sprite of a level (its tag is the level number). */
    private static Sprite level(int number) {
        return (Sprite) find(LoadingStage.scene, e -> e.getTag() == number);
    }

    private void assertStartsLevel(LevelSelected map, int number) {
        Intent intent = shadowOf(map).getNextStartedActivity();
        assertNotNull("level " + number + " starts", intent);
        assertEquals(GameStage.class.getName(), intent.getComponent().getClassName());
        assertEquals(number, intent.getIntExtra("LEVELID", -1));
        // Lets the main looper run so that the map's finish can be seen.
        idle(50);
        assertTrue("the map closes itself", map.isFinishing());
    }

    @Test
    public void mapShowsUnlockedLevelsStartsTheAllowedOnesAndGoesBack() {
        save(3, 2);
        LevelSelected map = openMap();
        // With MAP_LEVEL 3, levels 1 to 3 show library entry 8, the marker, while any level i
        // above shows entry i - 1; for example, level 4 shows entry 3.
        for (int i = 1; i <= 8; i++) {
            assertSame("marker or locked image of level " + i,
                    GameTextures.getInstance().levelPackLibrary.get(i <= 3 ? 8 : i - 1), level(i).getTextureRegion());
        }
        tap(map, level(5));
        assertNull("a level beyond the next one stays shut", shadowOf(map).getNextStartedActivity());
        tap(map, level(2));
        assertStartsLevel(map, 2);

        map = openMap();
        // Level 4, the one right after MAP_LEVEL 3, is allowed as well, unlike level 5 above.
        tap(map, level(4));
        assertStartsLevel(map, 4);

        map = openMap();
        // Library entry 9 is the map's back sprite, and tapping it starts MenuStage.
        tap(map, find(LoadingStage.scene, e -> e instanceof Sprite
                && ((Sprite) e).getTextureRegion() == GameTextures.getInstance().levelPackLibrary.get(9)));
        follow(map, MenuStage.class);
    }

    @Test
    public void levelsStartOnlyWhileLivesAreNotNegative() {
        save(0, -1);
        LevelSelected map = openMap();
        for (int i = 1; i <= 8; i++) {
            assertSame("a new player sees only locked levels",
                    GameTextures.getInstance().levelPackLibrary.get(i - 1), level(i).getTextureRegion());
        }
        tap(map, level(1));
        idle(50);
        assertEquals("生命耗尽，去商店逛逛吧~", ShadowToast.getTextOfLatestToast());
        assertNull("no level starts without lives", shadowOf(map).getNextStartedActivity());

        // The map is not reopened, so this tap sees the lives as they are saved now; zero lives is
        // enough to start.
        save(0, 0);
        tap(map, level(1));
        assertStartsLevel(map, 1);
    }
}
