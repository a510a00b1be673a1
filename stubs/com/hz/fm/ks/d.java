/* Stand-in for the ad SDK's entry point: forwards to com.hz.fm.update.AdHelper, which holds the state. */
package com.hz.fm.ks;

import android.content.Context;

import com.hz.fm.update.AdHelper;

import java.util.List;

public final class d {
    private final AdHelper helper;

    private d(AdHelper helper) {
        this.helper = helper;
    }

    public static d a(String appKey, String channel, Context context) {
        return a(context);
    }

    public static d a(Context context) {
        return new d(AdHelper.getInstance(context));
    }

    /** Registers the offer-wall Activity class the show* calls start. */
    public void a(String className) {
        AdHelper.setOfferActivity(className);
    }

    public void l(Context context) {
    }

    public void a(boolean flag) {
    }

    /** The loaded ads (AdItem), null until a load ran. */
    public List d() {
        return helper.getAds();
    }
}
