/*
 * Android Handler that calls finish() on the given LevelSelected when a message with what equal to
 * 1 arrives; other codes are ignored.
 */
package com.ks.luckycat.gunwar.stage;

import android.os.Handler;
import android.os.Message;

final class FinishHandler extends Handler {
	final LevelSelected selected;
	
	FinishHandler(LevelSelected sceneSelect){
		this.selected = sceneSelect;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.selected.finish();
			break;
		}
	}
}
