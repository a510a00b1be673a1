/* Stand-in for the ad SDK's readiness check: loading can succeed once a load was started (loading is
 * immediate, so d().d() is then non-null). */
package com.hz.fm.ks;

import android.content.Context;

import com.hz.fm.update.AdHelper;

public final class e {
    private final AdHelper helper;

    public e(Context context) {
        helper = AdHelper.getInstance(context);
    }

    public boolean f() {
        return helper.getAds() != null;
    }
}
