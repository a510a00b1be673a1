/*
 * Plays levels through the joystick and the HUD buttons and checks the results in the scene. It
 * compares the player's feet with the heights of the land and the platform, counts bullets among
 * the scene's direct children, reads the enemies' health and started flags, and checks the lives
 * shown and saved. Preferences set before startLevel (FIVE_LIFE, BULLET_TYPE, WUDI) shape the
 * level it loads. A test that starts several levels leaves each one with leaveLevel, so the game's
 * reset has run before the next start.
 */
package com.ks.luckycat.gunwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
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
import com.ks.luckycat.gunwar.stage.LoadingStage;
import com.ks.luckycat.gunwar.texture.GameTextures;

/** Job 4: a level plays; then the rules it rests on: the respawn after a death, jumping and the walls, weapons, enemies. */
public class PlayTest extends GameTestSupport {
    /**
     * Scene y of the tops the player stands on: the land, and the platform 58 pixels higher.
     */
    private static final float LAND = 288;
    private static final float PLATFORM = 230;

    /**
     * These are the preferences the game reads lives and weapon from; editing them before
     * startLevel changes the level about to load.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("GAME_STATUS", 0);

    /** Scene y of the bottom edge of the (scaled) player. */
    private static float feet(PlayerSprite player) {
        // Converts the local bottom-left corner, so the sprite's scale and position are both taken
        // into account.
        return player.convertLocalToSceneCoordinates(0, player.getHeight())[1];
    }

    private static boolean standsOn(PlayerSprite player, float top) {
        // The feet must be within 2 pixels of the top with no vertical speed; for example, feet at
        // 289.5 on LAND 288 are 1.5 off and count if the body is still.
        return Math.abs(feet(player) - top) < 2 && player.body.getLinearVelocity().y == 0;
    }

    /** Bullets in the scene drawn with the given texture (enemies shoot zBullet2). */
    private static int bulletsOf(Object texture) {
        int count = 0;
        for (int i = 0; i < LoadingStage.scene.getChildCount(); i++) {
            IEntity child = LoadingStage.scene.getChildByIndex(i);
            count += child instanceof Sprite && ((Sprite) child).getTextureRegion() == texture ? 1 : 0;
        }
        return count;
    }

    private static List<Sprite> visibleBullets() {
        List<Sprite> bullets = new ArrayList<>();
        for (int i = 0; i < LoadingStage.scene.getChildCount(); i++) {
            IEntity child = LoadingStage.scene.getChildByIndex(i);
            // Keeps only visible shots, because an enemy bullet is hidden rather than removed when
            // its flight ends and is shown again for the next shot.
            if (isShot(child) && child.isVisible()) {
                bullets.add((Sprite) child);
            }
        }
        return bullets;
    }

    @Test
    public void levelOneShowsLivesAndMusicAndThePlayerMovesJumpsShootsAndLosesALifeOnTheSpikes() {
        // Three lives, weapon 1 and WUDI 0, so the HUD starts at 3 and a spike costs one life.
        prefs.edit().putInt("FIVE_LIFE", 3).putInt("BULLET_TYPE", 1).putInt("WUDI", 0).commit();
        List<MediaPlayer> music = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> music.add(mediaPlayer));
        GameStage stage = startLevel(1);
        PlayerSprite player = GameStage.player;
        assertEquals("3", lives());
        waitFor("the level's music", 3000, () -> !music.isEmpty() && music.get(0).isPlaying());
        assertEquals(R.raw.music_bg1, shadowOf(music.get(0)).getSourceResId());
        waitFor("the player to land", 3000, () -> standsOn(player, LAND));
        idle(300);
        assertTrue("the player stays on the ground", standsOn(player, LAND));

        // Stick left flips the sprite, and the position is then checked 150 ms later.
        holdStick(stage, -1, 0);
        waitFor("the player to turn left", 1000, player::isFlippedHorizontal);
        float x = player.getX();
        idle(150);
        assertTrue("stick left moves left", player.getX() < x);
        holdStick(stage, 1, 0);
        waitFor("the player to turn right", 1000, () -> !player.isFlippedHorizontal());
        x = player.getX();
        idle(150);
        assertTrue("stick right moves right", player.getX() > x);

        EnemySprite runner = (EnemySprite) GameStage.enemies.get(0);
        waitFor("the runner to come on screen", 5000, () -> runner.started);
        releaseStick(stage);
        // Weapon 1 fires one bullet per tap, drawn with zBullet1.
        tapHud(stage, hud("GameFireButton"));
        List<Sprite> shots = visibleBullets();
        assertEquals(1, shots.size());
        Sprite shot = shots.get(0);
        assertSame(GameTextures.getInstance().zBullet1, shot.getTextureRegion());
        float shotX = shot.getX();
        idle(100);
        assertTrue("the bullet travels", shot.getX() > shotX);
        waitFor("the runner to be shot dead", 5000, () -> {
            // Fires again only when no shot is visible, so the next bullet waits for the last one
            // to end.
            if (runner.health > 0 && visibleBullets().isEmpty()) {
                tapHud(stage, hud("GameFireButton"));
            }
            return runner.health <= 0;
        });
        waitFor("the dead runner to leave the scene", 2000, () -> runner.getParent() == null);

        holdStick(stage, 1, 0);
        // x 470 is short of the platform, and the jump from there lands on it.
        waitFor("the player to near the platform", 5000, () -> player.getX() > 470);
        tapHud(stage, hud("ContinueButtonSprite"));
        waitFor("the player to rise", 1000, () -> feet(player) < PLATFORM - 20);
        waitFor("the player to land on the platform", 2000, () -> standsOn(player, PLATFORM));
        waitFor("the player to stand over the spikes", 2000, () -> player.getX() > 600);
        releaseStick(stage);
        // Stick down sets direction to s; a jump with the stick held down then drops through the
        // platform, after which the spikes cost a life.
        holdStick(stage, 0, 1);
        waitFor("the stick down", 1000, () -> GameStage.direction.equals("s"));
        tapHud(stage, hud("ContinueButtonSprite"));
        waitFor("the player to drop through the platform", 1000, () -> feet(player) > PLATFORM + 20);
        // A spike death costs one life, both on the HUD and in FIVE_LIFE, so 3 becomes 2.
        waitFor("the spikes to cost a life", 3000, () -> lives().equals("2"));
        assertEquals(2, prefs.getInt("FIVE_LIFE", -1));
        assertTrue(player.respawning);
        // The respawn puts the player back on the platform.
        waitFor("the player to come back on the platform", 3000, () -> standsOn(player, PLATFORM));
        releaseStick(stage);
    }

    @Test
    public void aDeathWhileTheStickTurnsStillEndsInTheRespawnAndCostsOneLife() {
        prefs.edit().putInt("FIVE_LIFE", 3).putInt("WUDI", 0).commit();
        GameStage stage = startLevel(1);
        PlayerSprite player = GameStage.player;
        holdStick(stage, 1, 0);
        waitFor("the runner to hit the player", 8000, () -> player.dead);
        // Stick positions are cycled one per wait step: up, then down, then released.
        float[][] turns = { { 0, -1 }, { 0, 1 }, { 0, 0 } };
        int[] turn = { 0 };
        waitFor("the respawn after the death animation", 2000, () -> {
            // Each check of the condition moves on to the next position, so the stick keeps
            // changing throughout the death animation.
            float[] stick = turns[turn[0]++ % turns.length];
            if (stick[1] == 0) {
                releaseStick(stage);
            } else {
                holdStick(stage, stick[0], stick[1]);
            }
            return player.respawning;
        });
        releaseStick(stage);
        // Only one life is lost, 3 to 2, however many times the stick changed.
        waitFor("the life lost", 1000, () -> lives().equals("2"));
        assertEquals(2, prefs.getInt("FIVE_LIFE", -1));
    }

    @Test
    public void aJumpNeedsGroundUnderfootTheStickDownDropsOnlyThroughAPlatformAndTheWallKeepsThePlayerIn() {
        prefs.edit().putInt("FIVE_LIFE", 3).commit();
        GameStage stage = startLevel(1);
        PlayerSprite player = GameStage.player;
        waitFor("the player to land", 3000, () -> standsOn(player, LAND));
        tapHud(stage, hud("ContinueButtonSprite"));
        waitFor("the player to rise", 1000, () -> feet(player) < LAND - 30);
        // A second tap while rising; a double jump would lift the feet past the limit checked
        // below.
        tapHud(stage, hud("ContinueButtonSprite"));
        float[] highest = { LAND };
        waitFor("the player to land again", 3000, () -> {
            // Tracks the smallest feet y, which marks the top of the jump.
            highest[0] = Math.min(highest[0], feet(player));
            return highest[0] < LAND - 30 && standsOn(player, LAND);
        });
        // A single jump from here rises less than 95 pixels above LAND.
        assertTrue("no second jump in the air: rose " + (LAND - highest[0]), LAND - highest[0] < 95);

        holdStick(stage, 0, 1);
        waitFor("the stick down", 1000, () -> GameStage.direction.equals("s"));
        tapHud(stage, hud("ContinueButtonSprite"));
        // On the land, stick down plus jump still jumps, because there is nothing to drop through.
        waitFor("land is jumped from, not dropped through", 1000, () -> feet(player) < LAND - 30);
        waitFor("the player to land again", 3000, () -> standsOn(player, LAND));

        releaseStick(stage);
        holdStick(stage, -1, 0);
        // Direction w with no horizontal speed means the wall is what stops the player.
        waitFor("the player to stand against the left wall", 3000, () -> GameStage.direction.equals("w")
                && player.body.getLinearVelocity().x == 0);
        tapHud(stage, hud("ContinueButtonSprite"));
        waitFor("the player to rise", 1000, () -> feet(player) < LAND - 30);
        waitFor("the player to land by the wall", 3000, () -> standsOn(player, LAND));
        float wallEdge = GameStage.leftWall.getX() + GameStage.leftWall.getWidth();
        // The player's x stays at or past the wall's right edge, within 1 pixel.
        assertTrue("the wall keeps the player in: " + player.getX(), player.getX() > wallEdge - 1);
        assertEquals("3", lives());
        releaseStick(stage);
    }

    @Test
    public void eachWeaponFiresItsOwnBulletsAndTheyHitOnlyEnemiesOnScreen() {
        GameStage stage = startLevel(1);
        PlayerSprite player = GameStage.player;
        EnemySprite runner = (EnemySprite) GameStage.enemies.get(0);
        holdStick(stage, 1, 0);
        // Stops at x 180, close enough for a bullet to reach the runner while the runner has not
        // started yet.
        waitFor("the player to walk up", 3000, () -> player.getX() > 180);
        releaseStick(stage);
        waitFor("the player to stop", 1000, () -> player.body.getLinearVelocity().x == 0);
        assertFalse("the runner is still off screen", runner.started);
        tapHud(stage, hud("GameFireButton"));
        Sprite shot = visibleBullets().get(0);
        waitFor("the bullet to reach the runner", 1000, () -> shot.collidesWith(runner));
        // The bullet passes through the runner and ends its flight, and an enemy that has not
        // started keeps its health of 1.
        waitFor("the bullet to go after its flight", 1000, () -> shot.getParent() == null);
        assertFalse(runner.started);
        assertEquals("an enemy off screen is not hit", 1, runner.health);
        // Leaving runs the game's reset before the next startLevel.
        leaveLevel(stage);

        prefs.edit().putInt("BULLET_TYPE", 2).commit();
        stage = startLevel(1);
        tapHud(stage, hud("GameFireButton"));
        // Weapon 2's second bullet appears later than the first, so the test waits for it rather
        // than asserting at once.
        waitFor("weapon 2's second bullet", 1000, () -> visibleBullets().size() == 2);
        for (Sprite bullet : visibleBullets()) {
            assertSame(GameTextures.getInstance().zBullet2, bullet.getTextureRegion());
        }
        leaveLevel(stage);

        prefs.edit().putInt("BULLET_TYPE", 4).commit();
        stage = startLevel(1);
        tapHud(stage, hud("GameFireButton"));
        List<Sprite> fan = visibleBullets();
        assertEquals("weapon 4 fires five at once", 5, fan.size());
        idle(200);
        // After 200 ms the five bullets have spread out: the first, middle and last have rising y.
        assertTrue("in a fan", fan.get(0).getY() < fan.get(2).getY() && fan.get(2).getY() < fan.get(4).getY());
        assertSame(GameTextures.getInstance().zBullet2, fan.get(0).getTextureRegion());
    }

    /**
     * Level 6's shouter, on the platform, aims at a player standing on the land to its right, a little lower than
     * its centre: it faces right (tile 0, mirrored), and each shot after the first reuses the bullet of the last.
     */
    @Test
    public void anAimingEnemyFacesThePlayerOnItsRightAndReusesItsBullets() {
        prefs.edit().putInt("WUDI", 5).commit();
        GameStage stage = startLevel(6);
        // Index 3 of level 6's enemies is the shouter on the platform.
        EnemySprite shouter = (EnemySprite) GameStage.enemies.get(3);
        // Uses the invincible button, stocked by the WUDI set above, so the shouter's hits do not
        // cut the waits short.
        tapHud(stage, hud("GameInvincibleButton"));
        waitFor("the player to land", 3000, () -> standsOn(GameStage.player, LAND));
        // Places the player 140 pixels right of the shouter, on the land below it.
        placePlayer(shouter.getX() + 140);
        waitFor("the shouter's first shot", 5000, () -> visibleBullets().size() == 1);
        Sprite shot = visibleBullets().get(0);
        assertEquals("facing right", 0, shouter.getCurrentTileIndex());
        assertTrue(shouter.isFlippedHorizontal());
        waitFor("the shot to end", 2000, () -> !shot.isVisible());
        waitFor("the next shot", 2000, () -> visibleBullets().size() == 1);
        // The same Sprite object is shown again, and only one zBullet2 sprite exists in the scene.
        assertSame(shot, visibleBullets().get(0));
        assertEquals(1, bulletsOf(GameTextures.getInstance().zBullet2));
    }

    @Test
    public void eachKindOfEnemyShootsWhenOnScreenAndDiesWhenShot() {
        // Weapon 3 fires zBullet3, which keeps the player's bullets apart from the enemies'
        // zBullet2.
        prefs.edit().putInt("WUDI", 5).putInt("BULLET_TYPE", 3).commit();
        // A shouter (aiming like pao0 and pao1), a pao2 (arcs) and a pao3 (volleys); runners are in the first test.
        for (int level : new int[] { 2, 3, 5 }) {
            GameStage stage = startLevel(level);
            PlayerSprite player = GameStage.player;
            EnemySprite enemy = (EnemySprite) GameStage.enemies.get(0);
            String at = "level " + level + "'s first enemy: ";
            tapHud(stage, hud("GameInvincibleButton"));
            holdStick(stage, 1, 0);
            // Waits until the player is within 250 pixels of the enemy and the enemy has started,
            // since an enemy that has not started is not hit.
            waitFor(at + "on screen and in reach", 5000, () -> enemy.started && player.getX() > enemy.getX() - 250);
            releaseStick(stage);
            waitFor(at + "shooting", 3000, () -> bulletsOf(GameTextures.getInstance().zBullet2) > 0);
            waitFor(at + "shot dead", 5000, () -> {
                // Fires only when none of the player's zBullet3 shots is left in the scene, so a
                // new tap waits for the last shot to go.
                if (enemy.health > 0 && bulletsOf(GameTextures.getInstance().zBullet3) == 0) {
                    tapHud(stage, hud("GameFireButton"));
                }
                return enemy.health <= 0;
            });
            waitFor(at + "gone from the scene", 3000, () -> enemy.getParent() == null);
            leaveLevel(stage);
        }
    }
}
