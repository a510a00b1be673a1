/*
 * Dialog with the platform's translucent, title-less theme, so DialogManager's dimmed full-screen
 * layout shows over the screen beneath.
 */
package com.ks.luckycat.gunwar.ui;

import android.app.Dialog;
import android.content.Context;

public final class TranslucentDialog extends Dialog {
	public TranslucentDialog(Context context) {
		super(context,android.R.style.Theme_Translucent_NoTitleBar);
	}
}
