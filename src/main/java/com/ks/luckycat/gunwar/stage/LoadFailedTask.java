package com.ks.luckycat.gunwar.stage;

import android.widget.Toast;

final class LoadFailedTask implements Runnable {
	final AdLoadTask screen;

	LoadFailedTask(AdLoadTask screenTask) {
		screen = screenTask;
	}

	/**
	 * Toasts a network failure notice, then finishes the screen's activity.
	 */
	public final void run() {
		Toast.makeText(screen.context, "数据获取失败,请检查网络重新加载", Toast.LENGTH_LONG).show();
		screen.activity.finish();
	}
}
