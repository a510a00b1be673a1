/*
 * Runnable that shows a fixed long toast and then finishes the load task's activity.
 */
package com.ks.luckycat.gunwar.stage;

import android.widget.Toast;

final class LoadFailedTask implements Runnable {
	final AdLoadTask loadTask;

	LoadFailedTask(AdLoadTask loadTask) {
		this.loadTask = loadTask;
	}

	public final void run() {
		Toast.makeText(loadTask.context, "数据获取失败,请检查网络重新加载", Toast.LENGTH_LONG).show();
		loadTask.activity.finish();
	}
}
