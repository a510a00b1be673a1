package com.ks.luckycat.gunwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.ks.luckycat.gunwar.boss.Boss2Sprite;
import com.ks.luckycat.gunwar.boss.Boss3Sprite;
import com.ks.luckycat.gunwar.boss.Boss4Sprite;
import com.ks.luckycat.gunwar.boss.Boss1Sprite;
import com.ks.luckycat.gunwar.boss.Boss5Sprite;
import com.ks.luckycat.gunwar.boss.Boss7Sprite;
import com.ks.luckycat.gunwar.boss.FinalBossSprite;
import com.ks.luckycat.gunwar.boss.Boss6Sprite;
import com.ks.luckycat.gunwar.enemy.EnemySprite;
import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.stage.LevelSelected;
import com.ks.luckycat.gunwar.stage.LoadingStage;
import com.ks.luckycat.gunwar.stage.NoIntent;
import com.ks.luckycat.gunwar.texture.GameTextures;

/**
 * Job 7: once the player (set down near it) has the bosspoint in view, the level's boss spawns once, its shots
 * cost a life, and the player's B-button shots up at its parts (or body) win the victory: win music, dialog,
 * MAP_LEVEL raised. Each fight ends on a button of the victory dialog (job 8): odd levels return to the level
 * select, even levels try again. The bosses' own timing (2 s warning, entry, first attack, seven explosions)
 * makes a fight take 12-20 s. Level 8, whose guard and body sweep the arena, is fought by play alone (40-60 s).
 */
public class BossFightTest extends GameTestSupport {
    private SharedPreferences prefs;
    private final List<ShadowMediaPlayer> tracks = new CopyOnWriteArrayList<>();
    private final Map<IEntity, double[]> seen = new HashMap<>();
    private float groundY;
    private int turn;

    @Before
    public void setUpPlayer() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("GAME_STATUS", 0);
        prefs.edit().putInt("FIVE_LIFE", 99).putInt("BULLET_TYPE", 3).commit();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> tracks.add(shadow));
    }

    private void fight(int level, Class<?> bossType, int mapLevel) {
        prefs.edit().putInt("MAP_LEVEL", mapLevel).commit();
        GameStage stage = startLevel(level);
        landPlayer();

        // Nothing spawns at the start; the boss comes once the bosspoint is in view.
        assertEquals(0, count(bossType));
        moveTo(stage.bossPoint.getX() - 200);
        waitFor("the boss", 1000, () -> count(bossType) == 1);

        // Staying under it (or its first part), the boss's own shots cost a life: one lost with no map enemy
        // near (no shooter on screen, no runner touching) for 1.5 s before.
        IEntity boss = find(LoadingStage.scene, bossType::isInstance);
        int[] lives = {prefs.getInt("FIVE_LIFE", 0)};
        long[] threat = {0};
        waitFor("a boss shot to hit", 15000, () -> {
            IEntity part = GameStage.pendingList.isEmpty() ? boss : (IEntity) GameStage.pendingList.get(0);
            moveTo(part.getSceneCenterCoordinates()[0]);
            long now = System.currentTimeMillis();
            if (enemyThreat()) {
                threat[0] = now;
            }
            int left = prefs.getInt("FIVE_LIFE", 0);
            if (left < lives[0] && now - threat[0] < 1500) {
                lives[0] = left;
            }
            return left < lives[0];
        });
        assertEquals(String.valueOf(lives[0] - 1), lives());

        // B fires up (stick held up) at its parts, round in turn, until the victory.
        holdStick(stage, 0, -1);
        IEntity fire = hud("GameFireButton");
        long end = System.currentTimeMillis() + 40000;
        while (!(ShadowDialog.getLatestDialog() instanceof AlertDialog)) {
            assertTrue("timed out fighting", System.currentTimeMillis() < end);
            assertTrue("the boss spawns once", count(bossType) <= 1);
            IEntity target = target(level);
            if (target != null && target.getParent() != null) {
                moveTo(aim(target));
                tapHud(stage, fire);
            }
            idle(30);
        }
        victory(stage, level, mapLevel);
    }

    /** Checks the victory dialog, win music and MAP_LEVEL, and leaves by its button: odd levels to the level select, even ones again. */
    private void victory(GameStage stage, int level, int mapLevel) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("胜利", shadowOf(dialog).getTitle().toString());
        assertEquals("恭喜，已解锁下一关！", shadowOf(dialog).getMessage().toString());
        assertEquals(R.raw.win, tracks.get(tracks.size() - 1).getSourceResId());
        assertEquals(Math.max(level, mapLevel), prefs.getInt("MAP_LEVEL", 0));

        if (level % 2 == 1) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(50);
            waitFor("the level's reset", 2000, () -> GameStage.player == null);
            follow(stage, LevelSelected.class);
        } else {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle(50);
            waitFor("the level's reset", 2000, () -> GameStage.player == null);
            NoIntent relay = follow(stage, NoIntent.class);
            Intent again = shadowOf(relay).getNextStartedActivity();
            assertEquals(GameStage.class.getName(), again.getComponent().getClassName());
            assertEquals(level, again.getIntExtra("LEVELID", 0));
            assertTrue(relay.isFinishing());
        }
    }

    /** The parts still to destroy (GameStage.pendingList) in turn, else the body level 5 hits directly. */
    private IEntity target(int level) {
        synchronized (Engine.UPDATE_LOCK) {
            if (!GameStage.pendingList.isEmpty()) {
                return (IEntity) GameStage.pendingList.get(turn++ % GameStage.pendingList.size());
            }
        }
        return level == 5 ? GameStage.boss5 : null;
    }

    /** The x to stand at so that a shot straight up meets the moving target (the shot rises 500 px/s). */
    private float aim(IEntity target) {
        float[] centre = target.getSceneCenterCoordinates();
        long now = System.currentTimeMillis();
        double[] last = seen.put(target, new double[] {centre[0], now});
        double lead = 0;
        if (last != null && now > last[1]) {
            lead = (centre[0] - last[0]) / (now - last[1]) * (GameStage.player.getY() - centre[1]) * 2;
        }
        // The shot leaves 6 px right of the player's left edge: centre the player 16 px right of the aim.
        return centre[0] + (float) lead + 16;
    }

    /** Waits for the player to stand on the land, whose height moveTo keeps. */
    private void landPlayer() {
        waitFor("the player on the land", 5000, () -> GameStage.player.getY() > 200
                && GameStage.player.body.getLinearVelocity().y == 0);
        groundY = GameStage.player.body.getPosition().y;
    }

    /** Sets the player down on the land at x (centre), the camera with it. */
    private void moveTo(float x) {
        synchronized (Engine.UPDATE_LOCK) {
            Body body = GameStage.player.body;
            body.setTransform(x / 32f, groundY, 0);
            body.setLinearVelocity(0, 0);
            LoadingStage.camera.setCenter(x, groundY * 32);
        }
    }

    /** Whether a map enemy could be hurting the player: a shooter on screen, or a runner (the one with a body) touching. */
    private static boolean enemyThreat() {
        for (Object each : GameStage.enemies) {
            EnemySprite enemy = (EnemySprite) each;
            if (enemy.health > 0 && LoadingStage.camera.isRectangularShapeVisible(enemy)
                    && (enemy.body == null || enemy.collidesWith(GameStage.player))) {
                return true;
            }
        }
        return false;
    }

    private static int count(Class<?> type) {
        int n = 0;
        for (int i = 0; i < LoadingStage.scene.getChildCount(); i++) {
            if (type.isInstance(LoadingStage.scene.getChildByIndex(i))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void level1() {
        fight(1, Boss1Sprite.class, 0);
    }

    @Test
    public void level2() {
        fight(2, Boss2Sprite.class, 1);
    }

    @Test
    public void level3MapLevelIsNeverLowered() {
        fight(3, Boss3Sprite.class, 6);
    }

    @Test
    public void level4() {
        fight(4, Boss4Sprite.class, 3);
    }

    @Test
    public void level5() {
        fight(5, Boss5Sprite.class, 4);
    }

    @Test
    public void level6() {
        fight(6, Boss6Sprite.class, 5);
    }

    @Test
    public void level7() {
        fight(7, Boss7Sprite.class, 6);
    }

    /** Boss 5's laser reaches down from its fire over the boss, so it meets a player standing under the boss. */
    @Test
    public void level5LaserReachesThePlayerUnderTheBoss() {
        GameStage stage = startLevel(5);
        landPlayer();
        moveTo(stage.bossPoint.getX() - 200);
        waitFor("the boss", 1000, () -> GameStage.boss5 != null);
        Boss5Sprite boss = GameStage.boss5;
        IEntity[] laser = new IEntity[1];
        waitFor("the laser", 25000, () -> {
            moveTo(boss.getSceneCenterCoordinates()[0]);
            laser[0] = find(boss, e -> e instanceof AnimatedSprite
                    && ((AnimatedSprite) e).getTextureRegion() == GameTextures.getInstance().bossFiveFireBullet);
            return laser[0] != null;
        });
        assertTrue(((AnimatedSprite) laser[0]).collidesWith(GameStage.player));
    }

    /** Walks with the stick to scene x (the player's left edge), stepping again after a death has stopped it. */
    private static void walkTo(GameStage stage, float x) {
        waitFor("the player to walk to " + x, 15000, () -> {
            float way = x - GameStage.player.getX();
            if (Math.abs(way) < 6) {
                releaseStick(stage);
                return true;
            }
            if (Math.signum(GameStage.player.body.getLinearVelocity().x) != Math.signum(way)) {
                releaseStick(stage);
                holdStick(stage, Math.signum(way), 0);
            }
            return false;
        });
    }

    /** Holds the stick up and presses B until the condition holds. */
    private static void fireUpUntil(GameStage stage, String what, long millis, BooleanSupplier done) {
        holdStick(stage, 0, -1);
        IEntity fire = hud("GameFireButton");
        waitFor(what, millis, () -> {
            tapHud(stage, fire);
            return done.getAsBoolean();
        });
        releaseStick(stage);
    }

    /**
     * Level 8 as a player fights it, with the stick and B alone: the runner on the way is shot, then the guard
     * and the boss body that comes down after it are shot from 200 px before the bosspoint.
     */
    @Test
    public void level8ByPlay() {
        prefs.edit().putInt("MAP_LEVEL", 7).commit();
        GameStage stage = startLevel(8);
        EnemySprite runner = (EnemySprite) GameStage.enemies.get(0);
        IEntity fire = hud("GameFireButton");
        waitFor("the runner to be shot", 5000, () -> {
            tapHud(stage, fire);
            return runner.health <= 0;
        });
        walkTo(stage, stage.bossPoint.getX() - 200);
        assertEquals("the boss comes once the bosspoint is in view", 1, count(FinalBossSprite.class));
        FinalBossSprite boss = GameStage.boss8;
        fireUpUntil(stage, "the guard to be destroyed", 60000, () -> boss.guardDefeated);
        fireUpUntil(stage, "the victory", 60000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        victory(stage, 8, 7);
    }

    /** Leaving a level while its boss's warning plays drops the boss's start, which would build it from unloaded textures. */
    @Test
    public void leavingDuringABossWarningIsSafe() {
        GameStage stage = startLevel(2);
        landPlayer();
        moveTo(stage.bossPoint.getX() - 200);
        waitFor("the boss", 1000, () -> count(Boss2Sprite.class) == 1);
        leaveLevel(stage);
        idle(2500);
        assertEquals(LevelSelected.class.getName(), shadowOf(stage).getNextStartedActivity().getComponent().getClassName());
    }
}
