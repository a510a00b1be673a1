package com.ks.luckycat.gunwar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.Engine;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.stage.LevelSelected;
import com.ks.luckycat.gunwar.stage.LoadingStage;
import com.ks.luckycat.gunwar.stage.StoreStage;

/**
 * Job 8, the defeat: with no life left (FIVE_LIFE 0) a death ends the level in the defeat dialog, whose
 * buttons open the store or the level select. (The victory dialog's buttons end each BossFightTest fight.)
 */
public class ResultTest extends GameTestSupport {
    private final List<ShadowMediaPlayer> tracks = new CopyOnWriteArrayList<>();
    private SharedPreferences prefs;

    @Before
    public void noLivesLeft() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("GAME_STATUS", 0);
        prefs.edit().putInt("FIVE_LIFE", 0).commit();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> tracks.add(shadow));
    }

    private static float feet() {
        return GameStage.player.convertLocalToSceneCoordinates(0, GameStage.player.getHeight())[1];
    }

    /** Waits for the defeat dialog, checks it and the lost last life, and presses one of its buttons. */
    private void defeatThenPress(GameStage stage, int button) {
        waitFor("the defeat", 6000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("失败", shadowOf(dialog).getTitle().toString());
        assertEquals("去商店买5条命吧~", shadowOf(dialog).getMessage().toString());
        assertEquals(R.raw.lose, tracks.get(tracks.size() - 1).getSourceResId());
        assertEquals(-1, prefs.getInt("FIVE_LIFE", 0));
        dialog.getButton(button).performClick();
        idle(50);
        waitFor("the level's reset", 2000, () -> GameStage.player == null);
    }

    @Test
    public void walkingIntoTheFirstRunnerEndsInTheDefeatWhoseStoreButtonOpensTheStore() {
        GameStage stage = startLevel(1);
        holdStick(stage, 1, 0);
        defeatThenPress(stage, DialogInterface.BUTTON_NEGATIVE);
        follow(stage, StoreStage.class);
    }

    @Test
    public void droppingOntoTheSpikesEndsInTheDefeatWhoseOtherButtonOpensTheLevelSelect() {
        GameStage stage = startLevel(1);
        waitFor("the player on the land", 5000, () -> GameStage.player.getY() > 200
                && GameStage.player.body.getLinearVelocity().y == 0);
        // Set down on the platform over the spikes (land 288, platform 230), then down and A drop through.
        synchronized (Engine.UPDATE_LOCK) {
            Body body = GameStage.player.body;
            body.setTransform(664 / 32f, body.getPosition().y - 78 / 32f, 0);
            LoadingStage.camera.setCenter(664, 160);
        }
        holdStick(stage, 0, 1);
        waitFor("the player on the platform", 1000, () -> Math.abs(feet() - 230) < 2
                && GameStage.player.body.getLinearVelocity().y == 0 && GameStage.direction.equals("s"));
        tapHud(stage, hud("ContinueButtonSprite"));
        waitFor("the drop through the platform", 1000, () -> feet() > 250);
        defeatThenPress(stage, DialogInterface.BUTTON_POSITIVE);
        follow(stage, LevelSelected.class);
    }
}
