/*
 * View click handler that cancels its stored Dialog when it is non-null. It sends empty message 8
 * to the DialogManager's handler even when the dialog is null.
 */
package com.ks.luckycat.gunwar.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog关闭监听器
 */
final class DialogCloseListener implements View.OnClickListener {

	final DialogManager manager;
	private final Dialog dialog;
	
	DialogCloseListener(final DialogManager manager, final Dialog dialog){
		this.manager = manager;
		this.dialog = dialog;
	}
	
	/**
	 * 响应点击事件
	 */
	@Override
	public final void onClick(View v) {
		if(null != dialog) {
			dialog.cancel();
		}
		this.manager.handler.sendEmptyMessage(8);
	}

}
