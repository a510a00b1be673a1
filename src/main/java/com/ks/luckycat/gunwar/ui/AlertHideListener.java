/*
 * Dialog button handler that only cancels the dialog and sends no message to the DialogManager.
 */
package com.ks.luckycat.gunwar.ui;

import android.content.DialogInterface;

/**
 * Alert隐藏监听器
 */
final class AlertHideListener implements DialogInterface.OnClickListener {
	
	final DialogManager manager;
	
	AlertHideListener(final DialogManager manager){
		this.manager = manager;
	}
	
	/**
	 * 响应点击事件
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
