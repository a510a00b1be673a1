/*
 * AsyncTask whose background step only calls SplashScreen.scheduleMenu, which marks the splash
 * ready and posts the delayed switch to the menu.
 */
package com.ks.luckycat.gunwar.stage;

import android.os.AsyncTask;

final class SplashLoadTask extends AsyncTask<Object, Object, Object>
{
	final SplashScreen screen;

    SplashLoadTask(SplashScreen screen)
	{
		this.screen = screen;
	}
	@Override
	protected final Object doInBackground(Object... params) 
	{
		SplashScreen.scheduleMenu(screen);
    	return null;
	}
}
