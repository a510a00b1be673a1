/*
 * View click handler for a Dialog held from construction: it cancels that dialog and sends empty
 * message 7 to the DialogManager's handler, matching AlertConfirmListener.
 */
package com.ks.luckycat.gunwar.ui;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框中的取消事件
 */
final class DialogCancelResumeListener implements View.OnClickListener {

	final DialogManager manager;
	private final Dialog dialog;
	
	DialogCancelResumeListener(final DialogManager manager, final Dialog dialog){
		this.manager = manager;
		this.dialog = dialog;
	}
	
	/**
	 * 响应点击事件
	 */
	@Override
	public final void onClick(View v) {
		this.dialog.cancel();
		this.manager.handler.sendEmptyMessage(7);
	}

}
