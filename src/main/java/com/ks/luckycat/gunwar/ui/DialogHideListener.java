/*
 * View click handler that cancels its stored Dialog when it is non-null and sends nothing to the
 * DialogManager.
 */
package com.ks.luckycat.gunwar.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog隐藏监听器
 */
final class DialogHideListener implements View.OnClickListener {

	final DialogManager manager;
	private final Dialog dialog;
	
	DialogHideListener(final DialogManager manager, final Dialog dialog){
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
	}

}
