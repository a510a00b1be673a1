/*
 * View click handler that cancels its stored Dialog when it is non-null, then sends empty message
 * 6 to the DialogManager's handler, matching AlertDismissListener.
 */
package com.ks.luckycat.gunwar.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog消失监听器
 */
final class DialogDismissListener implements View.OnClickListener {

	final DialogManager manager;
	private final Dialog dialog;
	
	DialogDismissListener(final DialogManager manager, final Dialog dialog){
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
		this.manager.handler.sendEmptyMessage(6);
	}

}
