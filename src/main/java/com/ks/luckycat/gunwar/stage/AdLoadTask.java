/*
 * Polls for an ad list off the UI thread and hands the outcome back to the owning
 * AdListViewActivity by posting to its handler. doInBackground runs loadAds. loadAds repeats a
 * check-and-fetch loop and posts AdListSetupTask once a non-null list arrives, or posts
 * LoadFailedTask once the loop condition turns false.
 */
package com.ks.luckycat.gunwar.stage;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import java.util.List;

final class AdLoadTask extends AsyncTask<Object, Object, Object>
{
	final AdListViewActivity activity;
	
	AdLoadTask(AdListViewActivity activity, final Context context, final ListView listView) {
		this.activity = activity;
		this.context = context;
		this.listView = listView;
	}
	
	Context context;
	ListView listView;
	List adList;
	/**
	 * Returns null on every path; the outcome reaches the activity only through the runnable
	 * posted to its handler.
	 */
	private Boolean loadAds()
	{
		try
		{
			while(new com.hz.fm.ks.e(context).f()) {
				adList = com.hz.fm.ks.d.a(context).d();
				if(adList != null) {
					activity.handler.post(new AdListSetupTask(this));
					return null;
				}
				else {
					try {
						// Waits 200 ms before polling again so the loop does not spin; an
						// interrupt is logged and the loop carries on.
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			activity.handler.post(new LoadFailedTask(this));
			return null;
		}
		catch (Exception e)
		{
			// An exception ends the task without posting either runnable, so the activity gets no
			// callback at all.
			e.printStackTrace();
		}
		
		return null;
	}
	@Override
	protected final Object doInBackground(Object... params)
	{
		return loadAds();
	}

}
