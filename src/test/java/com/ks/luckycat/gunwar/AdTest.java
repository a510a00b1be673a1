/*
 * Robolectric tests of the offer list activity, the ad-framed exit and defeat dialogs, and the
 * download of an offered package. Each test sets the fake connectivity state through network,
 * feeds offers and ad availability to AdHelper, then drives the UI with clicks and checks the
 * started intents, dialogs, toasts, coins and files. openAdList is the shared entry that opens the
 * list online and waits until every offer has a row. views walks a view tree to reach row parts
 * and dialog buttons. AdHelper is reset after each test.
 */
package com.ks.luckycat.gunwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.hz.fm.update.AdHelper;
import com.hz.fm.update.AdItem;
import com.ks.luckycat.gunwar.stage.AdListViewActivity;
import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.stage.LevelSelected;
import com.ks.luckycat.gunwar.stage.LoadingStage;
import com.ks.luckycat.gunwar.stage.MenuStage;
import com.ks.luckycat.gunwar.stage.MyAdView;
import com.ks.luckycat.gunwar.stage.SplashScreen;
import com.ks.luckycat.gunwar.ui.GameSettings;

/** Jobs 11, 12 and 13: the offer wall, the ad-framed dialogs and the download of an offered app. */
public class AdTest extends GameTestSupport {
    /**
     * A fresh folder per test holds the files used as download sources, and JUnit deletes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @After
    public void resetAds() {
        // AdHelper is driven through static calls (setAds, setAdAvailable, getClickCount), so
        // resetting it here keeps one test's offers and counts out of the next; the single
        // expected click in the first test relies on this.
        AdHelper.reset();
    }

    private static void network(boolean connected) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Connected installs a Wi-Fi network in CONNECTED state; offline sets the active network
        // to null, the case that NetworkChecker.isConnected reports as false.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Online, hands the offers to the ad stand-in and opens the list as the store does; waits for the rows. */
    private AdListViewActivity openAdList(AdItem... offers) {
        // The network must be up before the activity starts, because offline the list shows a
        // toast and never gets an adapter.
        network(true);
        AdHelper.setAds(Arrays.asList(offers));
        AdListViewActivity list = start(AdListViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdListViewActivity.class));
        ListView rows = list.getListView();
        // Requiring both an adapter and one child per offer means the rows are laid out; with no
        // offers it returns once the adapter is set and the list is empty.
        waitFor("the offers", 5000, () -> rows.getAdapter() != null && rows.getChildCount() == offers.length);
        assertFalse("the progress dialog closes", ShadowDialog.getLatestDialog().isShowing());
        return list;
    }

    /**
     * Depth-first, parent-before-children search that appends root and every descendant of the
     * given type to found. A row made of an ImageView followed by a layout holding two TextViews
     * yields the image first, then the title and subtitle in that order.
     */
    private static <T extends View> List<T> views(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private static int background(Button button) {
        // Gives the drawable resource id the background was created from, so tab highlight states
        // compare by id.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    // Job 11

    @Test
    public void adListShowsTheOffersSwitchesTabsAndOpensATappedOffer() {
        Bitmap icon1 = Bitmap.createBitmap(95, 95, Bitmap.Config.ARGB_8888);
        Bitmap icon2 = Bitmap.createBitmap(95, 95, Bitmap.Config.ARGB_8888);
        network(true);
        start(SplashScreen.class, null); // online, the splash registers the offer wall's page
        AdListViewActivity list = openAdList(new AdItem(icon1, "打飞机", "送50金币", "http://example.com/a"),
                new AdItem(icon2, "连连看", "送80金币", "http://example.com/b"));
        ListView rows = list.getListView();
        // Expected icon, title and subtitle for each row, in offer order; the icon is compared by
        // identity with the bitmap passed in.
        Object[][] shown = {{icon1, "打飞机", "送50金币"}, {icon2, "连连看", "送80金币"}};
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i);
            ImageView image = views(row, ImageView.class, new ArrayList<>()).get(0);
            assertSame(shown[i][0], ((BitmapDrawable) image.getDrawable()).getBitmap());
            List<TextView> texts = views(row, TextView.class, new ArrayList<>());
            assertEquals(shown[i][1], texts.get(0).getText().toString());
            assertEquals(shown[i][2], texts.get(1).getText().toString());
        }

        Button[] tabs = {list.findViewById(R.id.btn1), list.findViewById(R.id.btn2), list.findViewById(R.id.btn3)};
        for (Button tab : tabs) {
            tab.performClick();
            for (Button other : tabs) {
                // After each click exactly the clicked tab has bg_button_h2 and the other two have
                // bg_button_h1.
                assertEquals(other == tab ? R.drawable.bg_button_h2 : R.drawable.bg_button_h1, background(other));
            }
            Intent page = shadowOf(list).getNextStartedActivity();
            assertEquals("the tab opens the offer wall page", MyAdView.class.getName(), page.getComponent().getClassName());
        }

        // Row 1 is the second offer, so its click must count once in AdHelper and open that
        // offer's URL with ACTION_VIEW.
        shadowOf(rows).performItemClick(1);
        assertEquals(1, AdHelper.getClickCount());
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("http://example.com/b"), opened.getData());
    }

    @Test
    public void withoutANetworkTheAdListShowsTheNetworkToastAndNoLoading() {
        network(false);
        AdListViewActivity list = start(AdListViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdListViewActivity.class));
        // The short idle lets the activity's posted work run before checking that nothing was
        // loaded and no dialog was ever created.
        idle(50);
        assertTrue(ShadowToast.showedToast("请检查网络连接"));
        assertNull("no progress dialog", ShadowDialog.getLatestDialog());
        assertNull(list.getListView().getAdapter());
    }

    @Test
    public void anAwardFromTheAdSdkRaisesTheCoinsOnceAndNothingElseDoes() {
        GameSettings settings = new GameSettings(RuntimeEnvironment.getApplication());
        // Coins are read back through a separate GameSettings, so the award must reach the shared
        // stored total.
        settings.addCoinNum(30);
        // With no offers, openAdList only brings the activity up so the SDK has a context to
        // deliver awards to.
        AdListViewActivity list = openAdList();
        AdHelper sdk = AdHelper.getInstance(list);
        // An award of 140 on top of 30 must give 170 and be reported back as consumed; the zero
        // and negative awards that follow must change neither total.
        sdk.award(140);
        idle(50);
        assertEquals(170, settings.getCoinNum());
        assertEquals("the award is handed back to the SDK as consumed", 140, sdk.getConsumedCoins());
        sdk.award(0);
        sdk.award(-20);
        idle(50);
        assertEquals(170, settings.getCoinNum());
        assertEquals(140, sdk.getConsumedCoins());
    }

    // Job 12

    /** The framed dialog's buttons, after checking that it is not the plain one and holds the ad view. */
    private static List<Button> framedButtons(Dialog dialog) {
        // The framed dialog must not be an AlertDialog, must be showing, and must contain a
        // TextView that is not a button and carries the ad label.
        assertFalse("the framed dialog, not the plain one", dialog instanceof AlertDialog);
        assertTrue(dialog.isShowing());
        View content = dialog.getWindow().getDecorView();
        assertTrue("the ad view is shown", views(content, TextView.class, new ArrayList<>()).stream()
                .anyMatch(t -> !(t instanceof Button) && "广告".contentEquals(t.getText())));
        return views(content, Button.class, new ArrayList<>());
    }

    @Test
    public void withAnAdTheExitDialogIsFramedAndItsButtonsCancelOrExit() {
        network(true);
        MenuStage menu = openMenuFrom(start(SplashScreen.class, null));
        // Ad availability is switched on only after the menu is reached, just before the back
        // press that builds the dialog.
        AdHelper.setAdAvailable(true);
        menu.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<Button> buttons = framedButtons(dialog);
        assertEquals(2, buttons.size());
        // Buttons come in layout order, exit first and cancel second; trim removes the padding
        // spaces around each label.
        assertEquals("退 出", buttons.get(0).getText().toString().trim());
        assertEquals("取 消", buttons.get(1).getText().toString().trim());
        buttons.get(1).performClick();
        idle(50);
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());
        // Cancel must leave the menu running and still registered as LoadingStage.appContext.
        assertSame(menu, LoadingStage.appContext);

        menu.onBackPressed();
        Button exit = framedButtons(ShadowDialog.getLatestDialog()).get(0);
        // The exit trap is armed before the click, and the exit is expected to surface as
        // ExitTrapped while idle runs the queued work.
        trapExit();
        exit.performClick();
        assertThrows(ExitTrapped.class, () -> idle(50));
    }

    @Test
    public void withAnAdTheDefeatDialogIsFramedWithThePlainOnesButtons() {
        network(true);
        AdHelper.setAdAvailable(true);
        // With FIVE_LIFE at 0 in GAME_STATUS, walking right with the stick is expected to end in
        // the defeat dialog within 6 s.
        RuntimeEnvironment.getApplication().getSharedPreferences("GAME_STATUS", 0).edit().putInt("FIVE_LIFE", 0).commit();
        GameStage stage = startLevel(1);
        holdStick(stage, 1, 0);
        waitFor("the defeat", 6000, () -> ShadowDialog.getLatestDialog() != null);
        List<Button> buttons = framedButtons(ShadowDialog.getLatestDialog());
        assertEquals(2, buttons.size());
        assertEquals("返回选关", buttons.get(0).getText().toString().trim());
        assertEquals("进入商店", buttons.get(1).getText().toString().trim());
        buttons.get(0).performClick();
        idle(50);
        // The first button must clear GameStage.player (the level's reset) before the level select
        // starts.
        waitFor("the level's reset", 2000, () -> GameStage.player == null);
        follow(stage, LevelSelected.class);
    }

    // Job 13

    private static AlertDialog waitForDialog(String message, Dialog after) {
        // Accepts only a dialog other than after that is an AlertDialog whose message contains the
        // text, so an older dialog with the same message is never taken; when a retry fails again,
        // passing the previous dialog forces a wait for the new one.
        waitFor("the dialog " + message, 5000, () -> ShadowDialog.getLatestDialog() != after
                && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains(message));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void anApkOfferIsDownloadedAndInstallLaunchesTheInstallerOnIt() throws IOException {
        File source = temp.newFile("game.apk");
        Files.write(source.toPath(), "APK bytes".getBytes());
        // The offer's URL is a file URI, so the download reads the temporary file's bytes from
        // local disk.
        AdListViewActivity list = openAdList(new AdItem(null, "游戏", "下载送金币", source.toURI().toString()));
        Dialog loading = ShadowDialog.getLatestDialog();
        shadowOf(list.getListView()).performItemClick(0);
        AlertDialog install = waitForDialog("下载完成", loading);
        // The download is expected under the activity's files directory with the source's file
        // name.
        File downloaded = new File(list.getFilesDir(), "game.apk");
        assertEquals("APK bytes", new String(Files.readAllBytes(downloaded.toPath())));

        // Confirming the install must start ACTION_VIEW on the downloaded file with the APK MIME
        // type.
        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(20);
        Intent installer = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(Uri.fromFile(downloaded), installer.getData());
    }

    @Test
    public void afterAFailedDownloadRetryDeletesThePartialFileAndDownloadsAgain() throws IOException {
        // The source file is not created yet, so the first download fails and the retry dialog
        // appears.
        File source = new File(temp.getRoot(), "late.apk");
        AdListViewActivity list = openAdList(new AdItem(null, "游戏", "下载送金币", source.toURI().toString()));
        Dialog loading = ShadowDialog.getLatestDialog();
        shadowOf(list.getListView()).performItemClick(0);
        AlertDialog retry = waitForDialog("下载失败", loading);

        File partial = new File(list.getFilesDir(), "late.apk.tmp");
        // A leftover late.apk.tmp is written before retrying; the retry must delete it even though
        // the source is still missing and the download fails again.
        Files.write(partial.toPath(), "partial".getBytes());
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(20);
        assertTrue(ShadowToast.showedToast("准备下载..."));
        AlertDialog again = waitForDialog("下载失败", retry);
        assertFalse("the partial file is deleted", partial.exists());

        // The source exists only from here on, so the second retry succeeds and its full content
        // lands in late.apk.
        Files.write(source.toPath(), "APK bytes".getBytes());
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForDialog("下载完成", again);
        assertEquals("APK bytes", new String(Files.readAllBytes(new File(list.getFilesDir(), "late.apk").toPath())));
    }
}
