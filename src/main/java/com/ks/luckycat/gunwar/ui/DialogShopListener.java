/*
 * Button handler that cancels its dialog and posts message 7 to the manager's handler; it has no
 * null check, so the dialog passed in must not be null.
 */
package com.ks.luckycat.gunwar.ui;

import android.app.Dialog;
import android.view.View;

final class DialogShopListener implements View.OnClickListener {
	private final Dialog dialog ;
	final DialogManager parent;
	DialogShopListener(final DialogManager parent , final Dialog dialog) {	
		this.parent = parent;
		this.dialog = dialog;
	}
	public final void onClick(View v)
	{
		dialog.cancel();
		parent.handler.sendEmptyMessage(7);
	}
}
