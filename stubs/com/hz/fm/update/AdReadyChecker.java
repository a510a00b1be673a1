/* Stand-in for the ad SDK's display utility. */
package com.hz.fm.update;

import android.content.Context;

public final class AdReadyChecker {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
