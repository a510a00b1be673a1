/* Stand-in for the ad SDK's banner: holds its container and shows nothing. */
package com.hz.fm.update;

import android.content.Context;
import android.widget.LinearLayout;

public final class AdBanner {
    public AdBanner(Context context, LinearLayout layout) {
    }

    public void show() {
    }
}
