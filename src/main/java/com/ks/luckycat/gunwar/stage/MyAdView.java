/*
 * Activity that shows OffersWebView unchanged; onCreate only defers to the superclass.
 */
package com.ks.luckycat.gunwar.stage;

import android.os.Bundle;

import com.hz.fm.update.OffersWebView;

public class MyAdView extends OffersWebView{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
