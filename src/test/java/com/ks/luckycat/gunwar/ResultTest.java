/*
 * Runs level 1 with no lives left until the player dies, then checks the defeat dialog, the lose
 * track, the life count written back and the route to the store. The @Before hook writes FIVE_LIFE
 * 0 into the GAME_STATUS preferences. It also registers a listener that records each
 * ShadowMediaPlayer as it is created, so the test can read the most recent track.
 */
package com.ks.luckycat.gunwar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.stage.StoreStage;

/**
 * Job 8, the defeat: with no life left (FIVE_LIFE 0) a death ends the level in the defeat dialog, whose
 * store button opens the store (its level-select button is pressed in AdTest's framed dialog; the victory
 * dialog's buttons end each BossFightTest fight).
 */
public class ResultTest extends GameTestSupport {
    /**
     * The listener appends in creation order, so the last element is the most recently created
     * player.
     */
    private final List<ShadowMediaPlayer> tracks = new CopyOnWriteArrayList<>();
    private SharedPreferences prefs;

    @Before
    public void noLivesLeft() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("GAME_STATUS", 0);
        prefs.edit().putInt("FIVE_LIFE", 0).commit();
        // The create listener is static on ShadowMediaPlayer, so it catches players made anywhere
        // in the level.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> tracks.add(shadow));
    }

    @Test
    public void walkingIntoTheFirstRunnerEndsInTheDefeatWhoseStoreButtonOpensTheStore() {
        GameStage stage = startLevel(1);
        // Holding the stick at x 1, y 0 walks the player right into the first runner, which kills
        // it.
        holdStick(stage, 1, 0);
        waitFor("the defeat", 6000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("失败", shadowOf(dialog).getTitle().toString());
        assertEquals("去商店买5条命吧~", shadowOf(dialog).getMessage().toString());
        // The last created track must be the lose sound, so the defeat's music began after any
        // level music.
        assertEquals(R.raw.lose, tracks.get(tracks.size() - 1).getSourceResId());
        // The death subtracts one even from zero, so the stored count goes from 0 to -1.
        assertEquals(-1, prefs.getInt("FIVE_LIFE", 0));
        assertEquals("返回选关", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("进入商店", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(50);
        // A null GameStage.player shows the level was torn down before the store is expected.
        waitFor("the level's reset", 2000, () -> GameStage.player == null);
        follow(stage, StoreStage.class);
    }
}
