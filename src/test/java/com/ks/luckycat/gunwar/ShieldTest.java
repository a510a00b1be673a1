/*
 * Checks the shield button on the game HUD against the WUDI count and life count in GAME_STATUS.
 * One test spends a WUDI, lets hits pass while cloaked, outlasts the cloak, takes a real hit and
 * its respawn protection, then spends the second WUDI. The other spends the only WUDI and shows
 * the button neither returns nor appears in a fresh level. Both tests share the prefs field and
 * move time forward on the main looper.
 */
package com.ks.luckycat.gunwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import java.time.Duration;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.ks.luckycat.gunwar.enemy.EnemySprite;
import com.ks.luckycat.gunwar.enemy.PlayerSprite;
import com.ks.luckycat.gunwar.stage.GameStage;

/**
 * Job 6: the shield button cloaks the player for its time and spends one WUDI; once the cloak ends a hit costs
 * one life and respawns the player in place under a short protection; then when the button comes back.
 */
public class ShieldTest extends GameTestSupport {
    /**
     * Each test writes the values it needs before starting a level, so nothing from this field's
     * creation is relied on.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("GAME_STATUS", 0);

    /** Lets the cloak's 20 s pass on the main Handler. */
    private static void outlastTheCloak() {
        // idleFor moves the main looper's clock 20 s ahead and runs every task that falls due in
        // that span, including the cloak's end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
    }

    @Test
    public void theShieldCloaksThePlayerAgainstHitsSpendsOneWudiAndComesBackAfterTheCloak() {
        // Two WUDI let one be spent and still bring the button back; three lives make a single
        // lost life visible as "2".
        prefs.edit().putInt("FIVE_LIFE", 3).putInt("WUDI", 2).commit();
        GameStage stage = startLevel(2);
        PlayerSprite player = GameStage.player;
        // The first enemy of level 2 is cast to EnemySprite and used as the shouter whose hits are
        // tested.
        EnemySprite shouter = (EnemySprite) GameStage.enemies.get(0);
        IEntity shield = hud("GameInvincibleButton");
        assertTrue(shield.isVisible());
        tapHud(stage, shield);
        assertTrue(player.cloaked);
        // An alpha of 0.3 is the visible mark of the cloak; the respawn protection below shows it
        // too.
        assertEquals(0.3f, player.getAlpha(), 0f);
        assertEquals(1, prefs.getInt("WUDI", -1));
        assertFalse(shield.isVisible());
        // A tap on the hidden button must not spend a second WUDI.
        tapHud(stage, shield);
        assertEquals("the hidden button takes no second tap", 1, prefs.getInt("WUDI", -1));

        holdStick(stage, 1, 0);
        waitFor("the player to walk into the shouter", 5000, () -> player.collidesWith(shouter));
        releaseStick(stage);
        // Two and a half seconds inside the shouter's reach give it time to hit; the lives must
        // stay at 3 throughout.
        idle(2500);
        assertTrue("still in the shouter's reach", player.collidesWith(shouter) && shouter.started);
        assertEquals("hits cost nothing while cloaked", "3", lives());
        assertEquals(3, prefs.getInt("FIVE_LIFE", -1));

        // The x is taken before the cloak ends so the respawn position can be compared with it,
        // within 1 unit.
        float x = player.getX();
        outlastTheCloak();
        assertFalse(player.cloaked);
        assertEquals(1f, player.getAlpha(), 0f);
        assertTrue("the button is back while WUDI lasts", shield.isVisible());
        waitFor("the next hit to cost a life", 3000, () -> lives().equals("2"));
        assertEquals(2, prefs.getInt("FIVE_LIFE", -1));
        assertTrue(player.respawning);
        assertEquals(0.3f, player.getAlpha(), 0f);
        assertEquals("respawned where it fell", x, player.getX(), 1);
        // The lambda asserts on every poll, so a life lost at any point during the protection
        // fails the test at once.
        waitFor("the respawn protection to end", 4000, () -> {
            assertEquals("no life lost while protected", "2", lives());
            return !player.respawning;
        });
        assertEquals(1f, player.getAlpha(), 0f);
        tapHud(stage, shield);
        assertTrue(player.cloaked);
        assertEquals(0, prefs.getInt("WUDI", -1));
    }

    @Test
    public void theShieldComesBackOnlyWhileWudiLasts() {
        // A single WUDI is spent by the first tap, leaving 0 and no reason for the button to
        // return.
        prefs.edit().putInt("WUDI", 1).commit();
        GameStage stage = startLevel(1);
        IEntity shield = hud("GameInvincibleButton");
        tapHud(stage, shield);
        assertEquals(0, prefs.getInt("WUDI", -1));
        outlastTheCloak();
        assertFalse(GameStage.player.cloaked);
        assertFalse("no WUDI left: the button stays away", shield.isVisible());
        tapHud(stage, shield);
        assertFalse(GameStage.player.cloaked);
        leaveLevel(stage);

        startLevel(1);
        // hud returns null here, so a level started with 0 WUDI never adds the button at all.
        assertNull("a level begun without WUDI has no shield button", hud("GameInvincibleButton"));
    }
}
