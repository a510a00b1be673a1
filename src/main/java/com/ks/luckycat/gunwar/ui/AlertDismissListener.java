/*
 * Dialog button handler that cancels a non-null dialog, then sends empty message 6 to the
 * DialogManager's handler; DialogDismissListener and DialogRetryListener share this code.
 */
package com.ks.luckycat.gunwar.ui;

import android.content.DialogInterface;

/**
 * 按钮点击消失监听器
 */
final class AlertDismissListener implements DialogInterface.OnClickListener {
	
	final DialogManager manager;
	
	AlertDismissListener(final DialogManager manager){
		this.manager = manager;
	}
	
	/**
	 * 响应点击事件
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if(null != dialog) {
			dialog.cancel();
		}
		this.manager.handler.sendEmptyMessage(6);
	}

}
