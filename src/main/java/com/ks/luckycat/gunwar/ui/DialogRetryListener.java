/*
 * View click handler that cancels its stored Dialog when it is non-null and sends empty message 6,
 * the same code DialogDismissListener sends.
 */
package com.ks.luckycat.gunwar.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog点击监听器
 */
final class DialogRetryListener implements View.OnClickListener {

	final DialogManager manager;
	private final Dialog dialog;
	
	DialogRetryListener(final DialogManager manager, final Dialog dialog){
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
