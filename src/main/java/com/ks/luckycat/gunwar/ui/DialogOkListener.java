/*
 * AlertDialog button handler for the plain fallback dialog: it cancels the dialog, then posts
 * message 6 to the manager's handler, as DialogAckListener does.
 */
package com.ks.luckycat.gunwar.ui;

import android.content.DialogInterface;

final class DialogOkListener implements  DialogInterface.OnClickListener {
	final DialogManager parent;
	
	DialogOkListener(final DialogManager parent) {
		this.parent = parent;
	}
	public final void onClick(DialogInterface dialog, int which)
	{
	    if(dialog!=null){
	         dialog.cancel();
	    }
	    parent.handler.sendEmptyMessage(6);
	}
}
