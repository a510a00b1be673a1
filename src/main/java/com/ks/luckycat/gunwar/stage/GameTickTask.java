package com.ks.luckycat.gunwar.stage;

final class GameTickTask implements Runnable {
	final GameStage stage;

	GameTickTask(GameStage game) {
		stage = game;
	}

	/**
	 * Runs one GameStage.updatePauseState each time it is posted.
	 */
	public final void run() {
		GameStage.updatePauseState(stage);
	}
}
