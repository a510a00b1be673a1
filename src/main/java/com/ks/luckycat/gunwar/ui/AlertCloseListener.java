/*
 * Dialog button handler that cancels the dialog when it is non-null, then sends empty message 8 to
 * the DialogManager's handler in either case, as DialogCloseListener does.
 */
package com.ks.luckycat.gunwar.ui;

import android.content.DialogInterface;

/**
 * 按钮点击关闭监听器
 */
final class AlertCloseListener implements DialogInterface.OnClickListener {
	
	final DialogManager manager;
	
	AlertCloseListener(final DialogManager manager){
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
		this.manager.handler.sendEmptyMessage(8);
	}

}
