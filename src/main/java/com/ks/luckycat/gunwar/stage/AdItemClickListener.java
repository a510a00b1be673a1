/*
 * Handles a tap on an ad list row: it records a click through AdHelper, then opens the URL of the
 * AdItem at the tapped position in the load task's adList.
 */
package com.ks.luckycat.gunwar.stage;

import android.view.View;
import android.widget.AdapterView;

import com.hz.fm.update.AdHelper;
import com.hz.fm.update.AdItem;

final class AdItemClickListener implements AdapterView.OnItemClickListener {
	final AdListSetupTask task;

	AdItemClickListener(AdListSetupTask listTask) {
		task = listTask;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		AdHelper.trackClick(task.loadTask.activity);
		AdHelper.openUrl(task.loadTask.activity,
				((AdItem) task.loadTask.adList.get(position)).getUrl());
	}
}
