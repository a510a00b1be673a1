/* Stand-in for the ad SDK's offer-wall Activity: a page saying there are no offers. */
package com.hz.fm.update;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OffersWebView extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("暂无推荐");
        setContentView(text);
    }
}
