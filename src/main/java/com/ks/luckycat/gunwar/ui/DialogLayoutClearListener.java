/*
 * Cancel handler that empties the given RelativeLayout whenever the dialog it is attached to is
 * cancelled, leaving the layout with no child views.
 */
package com.ks.luckycat.gunwar.ui;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

/**
 * Dialog布局view清空监听器
 */
final class DialogLayoutClearListener implements DialogInterface.OnCancelListener {
	
	final DialogManager manager;
	private final RelativeLayout layout;
	
	DialogLayoutClearListener(final DialogManager manager, final RelativeLayout layout){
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
