/* Stand-in for the ad / offer-wall SDK's helper: no network and no ads of its own. A test hands it
 * ads (setAds), makes an ad available (setAdAvailable) or delivers coins (award); nothing else does. */
package com.hz.fm.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class AdHelper {
    private static AdHelper instance;
    private static List<AdItem> testAds;
    private static boolean adAvailable;
    private static String offerActivity;
    private static int clicks;

    /** null until loadAds() or refreshAds() runs. */
    private volatile List<AdItem> ads;
    private StageMessageHandler listener;
    private int consumedCoins;

    public static synchronized AdHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AdHelper();
        }
        return instance;
    }

    /** Test switch: the ads the next load returns (null = an empty list). */
    public static void setAds(List<AdItem> items) {
        testAds = items;
    }

    /** Test switch: whether isAdAvailable answers true; default false. */
    public static void setAdAvailable(boolean available) {
        adAvailable = available;
    }

    /** Test switch: forgets the instance, the ads, the offer activity and the click count. */
    public static synchronized void reset() {
        instance = null;
        testAds = null;
        adAvailable = false;
        offerActivity = null;
        clicks = 0;
    }

    public static int getClickCount() {
        return clicks;
    }

    /** The Activity class the show* calls start; set through com.hz.fm.ks.d.a(String). */
    public static void setOfferActivity(String className) {
        offerActivity = className;
    }

    /** Test switch: delivers an offer-wall award to the registered handler, as the SDK would. */
    public void award(int coins) {
        if (listener != null) {
            listener.onAwardCoins(coins);
        }
    }

    public int getConsumedCoins() {
        return consumedCoins;
    }

    public List<AdItem> getAds() {
        return ads;
    }

    public void loadAds() {
        ads = testAds != null ? new ArrayList<AdItem>(testAds) : new ArrayList<AdItem>();
    }

    public void refreshAds(Context context) {
        loadAds();
    }

    public void setListener(StageMessageHandler handler) {
        listener = handler;
    }

    public void awardCoins(int coins, StageMessageHandler handler) {
        consumedCoins += coins;
    }

    public boolean isAdAvailable(Context context) {
        return adAvailable;
    }

    public LinearLayout getAdView(Context context) {
        if (!adAvailable) {
            return null;
        }
        LinearLayout layout = new LinearLayout(context);
        TextView text = new TextView(context);
        text.setText("广告");
        layout.addView(text);
        return layout;
    }

    public LinearLayout getSizedAdView(Context context, int width, int height) {
        LinearLayout layout = getAdView(context);
        if (layout != null) {
            layout.setMinimumWidth(width);
            layout.setMinimumHeight(height);
        }
        return layout;
    }

    public void showMoreGames(Context context) {
        if (offerActivity != null) {
            context.startActivity(new Intent().setClassName(context, offerActivity));
        }
    }

    public void showFeaturedApps(Context context) {
        showMoreGames(context);
    }

    public void showFeaturedGames(Context context) {
        showMoreGames(context);
    }

    public static void trackClick(Context context) {
        clicks++;
    }

    /** An .apk link is downloaded by UpdateManager; any other link opens in a viewer. */
    public static void openUrl(Context context, String url) {
        if (url.endsWith(".apk")) {
            new UpdateManager(context, url).start();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
