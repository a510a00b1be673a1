/* Stand-in for the ad SDK's list entry: an icon, two lines of text and a link. */
package com.hz.fm.update;

import android.graphics.Bitmap;

public final class AdItem {
    private final Bitmap icon;
    private final String title;
    private final String subtitle;
    private final String url;

    public AdItem(Bitmap icon, String title, String subtitle, String url) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }
}
