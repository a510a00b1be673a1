/*
 * View click handler for a Dialog held from construction: it cancels that dialog and sends empty
 * message 5 to the DialogManager's handler, matching AlertCancelListener.
 */
package com.ks.luckycat.gunwar.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog取消监听器
 */
final class DialogCancelListener implements View.OnClickListener {

	final DialogManager manager;
	private final Dialog dialog;
	
	DialogCancelListener(final DialogManager manager, final Dialog dialog){
		this.manager = manager;
		this.dialog = dialog;
	}
	
	/**
	 * 响应点击事件
	 */
	@Override
	public final void onClick(View v) {
		this.dialog.cancel();
		this.manager.handler.sendEmptyMessage(5);
	}

}
