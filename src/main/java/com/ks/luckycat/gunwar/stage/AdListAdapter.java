/*
 * Adapts the ad list to a ListView and builds each row in code, with no XML layout. The count and
 * the items come straight from the list passed in. getView lays out one AdItem as its icon on the
 * left, with a title and subtitle stacked to the right of it.
 */
package com.ks.luckycat.gunwar.stage;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.fm.update.AdItem;

import java.util.List;

final class AdListAdapter extends BaseAdapter {
	final AdListViewActivity activity;
	Context context;
	List ads;

	public AdListAdapter(AdListViewActivity adActivity, Context adContext,
			List adItems) {
		activity = adActivity;
		context = adContext;
		ads = adItems;
	}

	public int getCount() {
		return ads.size();
	}

	public Object getItem(int position) {
		return ads.get(position);
	}

	/**
	 * The position doubles as the id, so the first ad has id 0.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A fresh row is built on every call, and convertView is not reused.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		// FILL_PARENT in both directions plus the RIGHT_OF rule below gives the title block all
		// the space to the right of the icon.
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		AdItem ad = (AdItem) ads.get(position);
		RelativeLayout adView = new RelativeLayout(context);
		/* Add Icon to ViewLayout */
		ImageView icon = new ImageView(context);
		// Id 1 is what the RIGHT_OF rule refers to, so the title block anchors to this icon.
		icon.setId(1);
		// Icon is 95 by 95 pixels, including 5 pixels of padding on each side.
		icon.setLayoutParams(new ViewGroup.LayoutParams(95, 95));
		icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		titleParams.addRule(RelativeLayout.RIGHT_OF, icon.getId());
		titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
		icon.setImageDrawable(new BitmapDrawable(ad.getIcon()));
		icon.setPadding(5, 5, 5, 5);

		/* Add Title and Subtitle to ViewLayout */
		TextView title = new TextView(context);
		title.setText(ad.getTitle());
		title.setTextSize(18);
		// Colors are ARGB, so the title is opaque white and the subtitle below is opaque black.
		title.setTextColor(0xFFFFFFFF);
		title.setPadding(10, 0, 0, 0);

		TextView subTitle = new TextView(context);
		subTitle.setTextColor(0xFF000000);
		subTitle.setText(ad.getSubtitle());
		subTitle.setPadding(10, 0, 0, 0);

		LinearLayout titleLayout = new LinearLayout(context);
		titleLayout.setOrientation(LinearLayout.VERTICAL);
		titleLayout.addView(title);
		titleLayout.addView(subTitle);

		adView.addView(icon);
		// The icon is added first and the title block second, with titleParams carrying the rules
		// that place it.
		adView.addView(titleLayout, titleParams);
		adView.setTag(adView);
		return adView;
	}
}
