/*
 * Checks the level's HUD controls by recording positions, shot lists and music players, letting
 * the engine run with idle, and comparing the values afterwards. Each test starts its level
 * through startLevel, so GameStage's static state and the media shadow are set before the level
 * loads. Pausing and resuming are both taps on DelayedToggleSprite. The first test also walks
 * through the exit panel: the menu icon pauses the game and asks, GameAnimatedButton closes the
 * panel and resumes, and GameToggleButton leaves for the level map.
 */
package com.ks.luckycat.gunwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.ks.luckycat.gunwar.enemy.EnemySprite;
import com.ks.luckycat.gunwar.enemy.PlayerSprite;
import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.stage.LevelSelected;
import com.ks.luckycat.gunwar.stage.LoadingStage;
import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.MusicManager;

/** Job 5: the HUD's pause, sound and exit buttons; then what the controls do while the game stands still. */
public class PauseSoundExitTest extends GameTestSupport {

    /**
     * Counts only the scene's direct children that isShot recognises; a shot nested deeper is not
     * counted.
     */
    private static int bullets() {
        int count = 0;
        for (int i = 0; i < LoadingStage.scene.getChildCount(); i++) {
            count += isShot(LoadingStage.scene.getChildByIndex(i)) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void pauseFreezesTheLevelSoundTogglesTheMusicAndExitAsksFirst() {
        // Collects each MediaPlayer the shadow creates, so a restart of the music shows up as a
        // new entry; the copy-on-write list lets waitFor conditions read it while the listener
        // adds to it.
        List<MediaPlayer> music = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> music.add(mediaPlayer));
        GameStage stage = startLevel(1);
        PlayerSprite player = GameStage.player;
        EnemySprite runner = (EnemySprite) GameStage.enemies.get(0);
        MusicManager musicPlayer = MusicManager.getInstance(stage);
        waitFor("the level's music", 3000, musicPlayer::isPlaying);
        holdStick(stage, 1, 0);
        waitFor("the runner to come on screen", 5000, () -> runner.started);
        releaseStick(stage);

        // The jump comes first and then the pause, so the player is frozen in mid-air and an
        // unchanged y proves the pause.
        tapHud(stage, hud("ContinueButtonSprite"));
        tapHud(stage, hud("DelayedToggleSprite"));
        waitFor("the pause label", 1000, () -> find(LoadingStage.camera.getHUD(), text("暂停")) != null
                && find(LoadingStage.camera.getHUD(), text("暂停")).isVisible());
        float y = player.getY();
        float runnerX = runner.getX();
        idle(300);
        assertEquals("the jump stands still", y, player.getY(), 0);
        assertEquals("the runner stands still", runnerX, runner.getX(), 0);
        assertFalse("the enemies stop attacking", runner.started);
        tapHud(stage, hud("DelayedToggleSprite"));
        // Both values must change: the jump goes on from where it stopped, and the runner starts
        // again.
        waitFor("the game to go on", 1000, () -> player.getY() != y && runner.started);
        assertFalse(find(LoadingStage.camera.getHUD(), text("暂停")).isVisible());

        tapHud(stage, hud("ToggleTileSprite"));
        waitFor("the music to stop", 1000, () -> !musicPlayer.isPlaying());
        // This is the number of players made so far; turning the sound back on has to make a new
        // one.
        int tracks = music.size();
        tapHud(stage, hud("ToggleTileSprite"));
        waitFor("the music again", 1000, () -> music.size() > tracks && musicPlayer.isPlaying());
        assertEquals(R.raw.music_bg1, shadowOf(music.get(music.size() - 1)).getSourceResId());

        tapHud(stage, hud("MenuButtonSprite"));
        IEntity question = find(LoadingStage.camera.getHUD(), text("是否退出当前关卡？"));
        assertTrue(question.getParent().isVisible());
        // The exit question sets GameStage.paused, so the level stands still behind it.
        assertTrue(GameStage.paused);
        float x = runner.getX();
        idle(300);
        assertEquals("the level stands still behind the question", x, runner.getX(), 0);
        tapHud(stage, hud("GameAnimatedButton"));
        assertFalse("no closes the question", question.getParent().isVisible());
        waitFor("no resumes the level", 1000, () -> runner.getX() != x);

        tapHud(stage, hud("MenuButtonSprite"));
        tapHud(stage, hud("GameToggleButton"));
        assertEquals(LevelSelected.class.getName(), shadowOf(stage).getNextStartedActivity().getComponent().getClassName());
        assertFalse("the music stops", musicPlayer.isPlaying());
        // Leaving clears GameStage.player on the update thread, so the test waits for it rather
        // than asserting at once.
        waitFor("the level to be cleared", 2000, () -> GameStage.player == null);
    }

    /**
     * Collects the scene's direct children drawn with zBullet4, the texture the boss's passes are
     * detected by.
     */
    private static List<IEntity> bossShots() {
        List<IEntity> shots = new ArrayList<>();
        for (int i = 0; i < LoadingStage.scene.getChildCount(); i++) {
            IEntity child = LoadingStage.scene.getChildByIndex(i);
            if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == GameTextures.getInstance().zBullet4) {
                shots.add(child);
            }
        }
        return shots;
    }

    /** Paused while a pass of boss 2's attack is under way, the boss starts no new pass until the game goes on. */
    @Test
    public void aBossPausedMidPassAttacksAgainOnlyOnceTheGameGoesOn() {
        // Ample lives, so deaths to the boss do not end the level during the long waits.
        RuntimeEnvironment.getApplication().getSharedPreferences("GAME_STATUS", 0).edit().putInt("FIVE_LIFE", 99).commit();
        GameStage stage = startLevel(2);
        waitFor("the player to land", 3000, () -> GameStage.player.body.getLinearVelocity().y == 0);
        // Places the player 200 scene pixels left of the boss's point, near enough to set off its
        // attack.
        placePlayer(stage.bossPoint.getX() - 200);
        waitFor("the boss's first pass", 15000, () -> !bossShots().isEmpty());
        tapHud(stage, hud("DelayedToggleSprite"));
        idle(3500);
        List<IEntity> shots = bossShots();
        idle(4000);
        // List equality means the same shots in the same order, so none were added or removed
        // during 4 seconds of pause.
        assertEquals("no pass while paused", shots, bossShots());
        tapHud(stage, hud("DelayedToggleSprite"));
        // Any shot that is not in the snapshot shows that a new pass has begun.
        waitFor("the next pass", 8000, () -> !shots.containsAll(bossShots()));
    }

    @Test
    public void whilePausedTheStickAndTheButtonsDoNothing() {
        GameStage stage = startLevel(1);
        PlayerSprite player = GameStage.player;
        waitFor("the player to land", 3000, () -> player.getY() > 230 && player.body.getLinearVelocity().y == 0);
        tapHud(stage, hud("DelayedToggleSprite"));
        idle(300);
        float x = player.getX();
        float y = player.getY();
        int shots = bullets();
        // The stick stays held into the resume, which the second half of the test relies on.
        holdStick(stage, 1, 0);
        tapHud(stage, hud("ContinueButtonSprite"));
        tapHud(stage, hud("GameFireButton"));
        idle(300);
        assertEquals(x, player.getX(), 0);
        assertEquals(y, player.getY(), 0);
        assertEquals(shots, bullets());
        // direction is still the empty string that clearLevelStatics set, so the held stick was
        // ignored.
        assertEquals("", GameStage.direction);

        tapHud(stage, hud("DelayedToggleSprite"));
        waitFor("the held stick to move the player", 1000, () -> player.getX() > x);
        tapHud(stage, hud("GameFireButton"));
        assertNotEquals(shots, bullets());
        releaseStick(stage);
    }
}
