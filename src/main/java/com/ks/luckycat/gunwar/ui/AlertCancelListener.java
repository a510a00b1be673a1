/*
 * Dialog button handler that cancels the dialog and sends empty message 5 to the DialogManager's
 * handler; DialogCancelListener sends the same code from a View click.
 */
package com.ks.luckycat.gunwar.ui;

import android.content.DialogInterface;

/**
 * 按钮点击取消监听器
 */
final class AlertCancelListener implements DialogInterface.OnClickListener {
	
	final DialogManager manager;
	
	AlertCancelListener(final DialogManager manager){
		this.manager = manager;
	}
	
	/**
	 * 响应点击事件
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		this.manager.handler.sendEmptyMessage(5);
	}

}
