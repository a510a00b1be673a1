/*
 * Rebuilds a LoadingStage. It prepares a Looper for the current thread, clears the shared static
 * scene's children, installs the scene returned by createScene into the engine and clears the
 * loaded flag.
 */
package com.ks.luckycat.gunwar.stage;

import android.os.Looper;

final class StageLoadRunnable implements Runnable
{
	final LoadingStage stage;
	StageLoadRunnable(LoadingStage stage)
	{
		this.stage = stage;
	}
	@Override
	public final void run() {
		// Looper.prepare throws if the thread already has a Looper, so this must run on a thread
		// without one.
		Looper.prepare();   	
		LoadingStage.scene.detachChildren();
		stage.engine.setScene(stage.createScene());
		stage.loaded = false;
	}

}
