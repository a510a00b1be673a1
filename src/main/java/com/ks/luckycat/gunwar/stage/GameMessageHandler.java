package com.ks.luckycat.gunwar.stage;

import android.os.Handler;
import android.os.Message;

final class GameMessageHandler extends Handler {
	final GameStage stage;

	GameMessageHandler(GameStage game) {
		stage = game;
	}

	/**
	 * Every message goes to GameStage.dispatchMessage on this handler's thread.
	 */
	public final void handleMessage(Message message) {
		GameStage.dispatchMessage(stage, message);
	}
}
