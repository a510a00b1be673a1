package com.ks.luckycat.gunwar.stage;

final class AdListSetupTask implements Runnable {
	final AdLoadTask screen;

	AdListSetupTask(AdLoadTask screenTask) {
		screen = screenTask;
	}

	/**
	 * The adapter and click listener are bound before the progress dialog is dismissed, so the
	 * list is ready when revealed.
	 */
	public final void run() {
		screen.listView.setAdapter(new AdListAdapter(screen.activity,
				screen.context, screen.adList));
		screen.listView.setOnItemClickListener(new AdItemClickListener(this));
		screen.activity.progressDialog.dismiss();
	}
}
