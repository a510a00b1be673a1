/*
 * Cancel handler with the same effect as DialogLayoutClearListener: cancelling the dialog removes
 * every child view from the given RelativeLayout.
 */
package com.ks.luckycat.gunwar.ui;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

/**
 * Dialog布局view清空监听器
 */
final class DialogLayoutResetListener implements DialogInterface.OnCancelListener {
	
	final DialogManager manager;
	private final RelativeLayout layout;
	
	DialogLayoutResetListener(final DialogManager manager, final RelativeLayout layout){
		this.manager = manager;
		this.layout = layout;
	}
	
	/**
	 * 响应cancel事件
	 */
	@Override
	public final void onCancel(DialogInterface dialog) {
		layout.removeAllViews(); //移除布局中的所有内容
	}

}
