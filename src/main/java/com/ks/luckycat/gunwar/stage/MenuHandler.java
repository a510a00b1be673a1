/*
 * Handler for MenuStage messages: what 1 finishes the menu activity, what 8 ends the process with
 * System.exit(0), and other codes are ignored.
 */
package com.ks.luckycat.gunwar.stage;

import android.os.Handler;
import android.os.Message;

final class MenuHandler extends Handler
{
	final MenuStage menu;
	MenuHandler(final MenuStage menu) {
		this.menu = menu;
	}
	@Override
	public final void handleMessage(final Message msg) {
		switch(msg.what) {
		case 1:
			menu.finish();
			break;
		case 8:
			System.exit(0);
			break;
		}
	}

}
