/*
 * Runs the first BackgroundJob among the execute arguments on an AsyncTask worker thread; only
 * element 0 runs, and the completion callback does nothing.
 */
package com.ks.luckycat.gunwar.texture;

import android.os.AsyncTask;

public final class BackgroundTask extends AsyncTask {
    BackgroundJob[] tasks;
    @Override
    protected final Object doInBackground(Object... params) {
        tasks = (BackgroundJob[]) params;
        tasks[0].run();
        return true;
    }

    @Override
    protected final void onPostExecute(Object result) {
    }
}
