/*
 * Dialog button handler that cancels the dialog and sends empty message 7 to the DialogManager's
 * handler; DialogCancelResumeListener sends the same code.
 */
package com.ks.luckycat.gunwar.ui;

import android.content.DialogInterface;

/**
 * 按钮点击监听器
 */
final class AlertConfirmListener implements DialogInterface.OnClickListener {
	
	final DialogManager manager;
	
	AlertConfirmListener(final DialogManager manager){
		this.manager = manager;
	}
	
	/**
	 * 响应点击事件
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		this.manager.handler.sendEmptyMessage(7);
	}

}
