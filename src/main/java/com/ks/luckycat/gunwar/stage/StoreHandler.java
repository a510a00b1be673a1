/*
 * Handler for StoreStage messages: what 1 finishes the store activity and every other code is
 * ignored. StoreStage hands it to GameTextures.init.
 */
package com.ks.luckycat.gunwar.stage;

import android.os.Handler;
import android.os.Message;

final class StoreHandler extends Handler {
	final StoreStage store;
	StoreHandler(final StoreStage stage) {
		this.store = stage;
	}
	@Override
	public final void handleMessage(final Message msg) {
		switch(msg.what) {
		case 1:
			store.finish();
			break;
		}
	}

}
