/*
 * Button click handler that cancels its dialog, if one was given, and then posts message 6 to the
 * DialogManager's handler.
 */
package com.ks.luckycat.gunwar.ui;

import android.app.Dialog;
import android.view.View;

final class DialogAckListener implements View.OnClickListener {
	private final Dialog dialog ;
	final DialogManager parent ;
	DialogAckListener(final DialogManager parent,final Dialog dialog) {	
		this.parent = parent;
		this.dialog = dialog;
	}
	public final void onClick(View v)
	{
		if(dialog!=null){
			dialog.cancel();
		}
		parent.handler.sendEmptyMessage(6);
	}
}
