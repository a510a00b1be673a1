/*
 * Runnable that fills the load task's ListView with an AdListAdapter over adList, attaches the
 * click handler and then dismisses the activity's progress dialog.
 */
package com.ks.luckycat.gunwar.stage;

final class AdListSetupTask implements Runnable {
	final AdLoadTask loadTask;

	AdListSetupTask(AdLoadTask loadTask) {
		this.loadTask = loadTask;
	}

	public final void run() {
		loadTask.listView.setAdapter(new AdListAdapter(loadTask.activity,
				loadTask.context, loadTask.adList));
		loadTask.listView.setOnItemClickListener(new AdItemClickListener(this));
		loadTask.activity.progressDialog.dismiss();
	}
}
