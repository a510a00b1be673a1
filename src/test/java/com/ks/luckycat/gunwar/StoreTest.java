/*
 * Covers buying in the store scene and buying coins through PayActivity, reading all state from
 * the GAME_STATUS preferences and the scene's Text entities. Items are buy buttons tagged 0 to 4
 * directly under the scene. Too few coins open a panel tagged 1000 whose tier buttons start
 * PayActivity with the tier as intent flags. The PayConnect paid switch decides whether a submit
 * delivers coins, and unpay clears it after each test.
 */
package com.ks.luckycat.gunwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.ks.luckycat.gunwar.stage.AdListViewActivity;
import com.ks.luckycat.gunwar.stage.LoadingStage;
import com.ks.luckycat.gunwar.stage.MenuStage;
import com.ks.luckycat.gunwar.stage.PayActivity;
import com.ks.luckycat.gunwar.stage.StoreStage;
import com.ks.luckycat.gunwar.texture.GameTextures;
import com.wanpu.pay.PayConnect;

/** Jobs 9 and 10: buying items in the store, and buying coins through PayActivity. */
public class StoreTest extends GameTestSupport {

    @After
    public void unpay() {
        // The paid switch is static, so it is cleared after every test; otherwise a paid state
        // would leak into later tests.
        PayConnect.setPaid(false);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("GAME_STATUS", Context.MODE_PRIVATE);
    }

    /** Opens the store as the menu's "商店" button does and waits for its item buttons. */
    private StoreStage openStore() {
        StoreStage store = start(StoreStage.class, new Intent(RuntimeEnvironment.getApplication(), StoreStage.class));
        // Tag 4 is the last item button, so once it exists every item button is in the scene.
        waitForScene(store, e -> e.getTag() == 4);
        return store;
    }

    /** The buy button of an item: 0-2 weapons 2-4, 3 five lives, 4 the shield. */
    private static IEntity item(int index) {
        // Only direct children of the scene count, so entities deeper in the tree with the same
        // tag are not matched.
        return find(LoadingStage.scene, e -> e.getTag() == index && e.getParent() == LoadingStage.scene);
    }

    /** The text shown at a point of the store: the coins at (390, 60), the lives at (410, 227). */
    private static String textAt(float x, float y) {
        // Texts are told apart by their exact position, so a moved label makes find fail rather
        // than read the wrong value.
        return ((Text) find(LoadingStage.scene, e -> e instanceof Text && e.getX() == x && e.getY() == y))
                .getText().toString();
    }

    private static String coins() {
        return textAt(390, 60);
    }

    private static IEntity panel() {
        // The purchase panel sits under tag 1000; null means it is closed.
        return LoadingStage.scene.getChildByTag(1000);
    }

    private static IEntity sprite(int region, IEntity parent) {
        // Matches a direct child of parent drawn with region N of uiPackLibrary: region 4 is the
        // owned mark, region 1 the back or close button.
        return find(parent, e -> e instanceof Sprite && e.getParent() == parent
                && ((Sprite) e).getTextureRegion() == GameTextures.getInstance().uiPackLibrary.get(region));
    }

    private static Intent next(StoreStage store, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive starts in order.
        Intent intent = shadowOf(store).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " starts", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void storeSellsWhatCoinsBuyOpensThePanelOtherwiseAndGoesBack() {
        // 250 coins buy weapon 2 for 100, leaving 150, which is too few for weapon 3.
        prefs().edit().putInt("COIN_NUM", 250).commit();
        StoreStage store = openStore();
        assertEquals("250", coins());

        tap(store, item(0));
        assertEquals("150", coins());
        assertEquals(150, prefs().getInt("COIN_NUM", -1));
        assertEquals(2, prefs().getInt("BULLET_TYPE", -1));
        IEntity owned = sprite(4, LoadingStage.scene);
        assertTrue("the owned mark moves to weapon 2", owned.isVisible());
        // The owned mark sits at y 90 when weapon 2 is owned.
        assertEquals(90f, owned.getY(), 0f);

        tap(store, item(1));
        assertNotNull("too few coins open the purchase panel", panel());
        assertEquals("150", coins());
        assertEquals(2, prefs().getInt("BULLET_TYPE", -1));

        String[] tiers = {"800金币", "1600金币", "4000金币"};
        for (int i = 0; i < 3; i++) {
            tap(store, find(panel(), text(tiers[i])).getParent());
            // Each tier passes its position plus one as the intent flags: 800 gives 1, 1600 gives
            // 2, 4000 gives 3.
            assertEquals(tiers[i], i + 1, next(store, PayActivity.class).getFlags());
        }
        tap(store, find(panel(), text("免费获取金币")).getParent());
        next(store, AdListViewActivity.class);

        // The region 1 sprite inside the panel closes it; the one on the scene leaves for the
        // menu.
        tap(store, sprite(1, panel()));
        waitFor("the panel to close", 2000, () -> panel() == null);

        tap(store, sprite(1, LoadingStage.scene));
        next(store, MenuStage.class);
        idle(50);
        assertTrue("the store closes itself", store.isFinishing());
    }

    @Test
    public void paidCoinsReachTheWalletAndTheStoreShowsThem() {
        prefs().edit().putInt("COIN_NUM", 30).commit();
        StoreStage store = openStore();
        tap(store, item(4));
        tap(store, find(panel(), text("800金币")).getParent());
        Instrumentation lifecycle = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        // The store is paused before PayActivity runs, so the resume below has to refresh the coin
        // text itself.
        lifecycle.callActivityOnPause(store);
        PayActivity pay = start(PayActivity.class, next(store, PayActivity.class));
        assertEquals("800金币", ((TextView) pay.findViewById(R.id.goodsName)).getText().toString());
        // The 800-coin tier is priced at 3.0.
        assertEquals("3.0", ((TextView) pay.findViewById(R.id.amount)).getText().toString());
        assertEquals("购买800金币", ((TextView) pay.findViewById(R.id.details)).getText().toString());

        PayConnect.setPaid(true);
        pay.findViewById(R.id.submitBtn).performClick();
        idle(50);
        // 30 coins plus the 800 bought give 830.
        assertEquals(830, prefs().getInt("COIN_NUM", -1));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("获得800个金币"));

        lifecycle.callActivityOnResume(store);
        assertEquals("830", coins());
    }

    @Test
    public void itemsCostTheirPriceAndLivesStartFromZero() {
        // 550 coins cover exactly weapon 4 at 300 (left 250), five lives at 200 (left 50) and the
        // shield at 50 (left 0).
        prefs().edit().putInt("COIN_NUM", 550).putInt("FIVE_LIFE", -3).putInt("WUDI", 0).commit();
        StoreStage store = openStore();
        assertEquals("negative lives show as 0", "0", textAt(410, 227));

        tap(store, item(2));
        assertEquals("250", coins());
        assertEquals(4, prefs().getInt("BULLET_TYPE", -1));
        tap(store, item(3));
        assertEquals("50", coins());
        // The lives were -3, yet buying gives 5, not 2: a negative count is treated as zero before
        // the five are added.
        assertEquals(5, prefs().getInt("FIVE_LIFE", -1));
        assertEquals("5", textAt(410, 227));
        tap(store, item(4));
        assertEquals("0", coins());
        assertEquals(1, prefs().getInt("WUDI", -1));
    }

    @Test
    public void unpaidPurchaseShowsTheAnswerAndAddsNoCoins() {
        prefs().edit().putInt("COIN_NUM", 100).commit();
        // The confirmed orders are counted first, so the check after the unpaid submit compares
        // against this baseline.
        int confirmed = PayConnect.getInstance(RuntimeEnvironment.getApplication()).getConfirmedOrders().size();
        PayActivity pay = start(PayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).setFlags(3));
        assertEquals("4000金币", ((TextView) pay.findViewById(R.id.goodsName)).getText().toString());
        assertEquals("10.0", ((TextView) pay.findViewById(R.id.amount)).getText().toString());

        pay.findViewById(R.id.submitBtn).performClick();
        idle(50);
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(100, prefs().getInt("COIN_NUM", -1));
        assertEquals(confirmed, PayConnect.getInstance(pay).getConfirmedOrders().size());
    }
}
