/* Stand-in for the ad SDK's banner entry point: forwards to com.hz.fm.update.AdBanner. */
package com.hz.fm.ks;

import android.content.Context;
import android.widget.LinearLayout;

import com.hz.fm.update.AdBanner;

public final class b {
    private final AdBanner banner;

    public b(Context context, LinearLayout layout) {
        banner = new AdBanner(context, layout);
    }

    public void a() {
        banner.show();
    }
}
