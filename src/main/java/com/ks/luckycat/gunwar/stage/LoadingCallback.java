/*
 * BackgroundJob that sets the owning LoadingStage's loaded flag and then calls its loadScene.
 */
package com.ks.luckycat.gunwar.stage;

import com.ks.luckycat.gunwar.texture.BackgroundJob;

final class LoadingCallback implements BackgroundJob
{
	final LoadingStage stage;
	LoadingCallback(LoadingStage stage)
	{
		this.stage = stage;
	}
	@Override
	public final void run() {
		stage.loaded = true;
		stage.loadScene();
	}

}
