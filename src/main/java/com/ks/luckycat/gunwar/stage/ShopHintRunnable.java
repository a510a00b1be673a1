/*
 * Runnable that shows a toast on the given LevelSelected, saying the lives are used up and
 * suggesting a visit to the shop.
 */
package com.ks.luckycat.gunwar.stage;

import com.ks.luckycat.gunwar.ui.ToastUtils;

final class ShopHintRunnable implements Runnable {
	final LevelSelected selected;

	ShopHintRunnable(LevelSelected sceneSelect) {
		this.selected = sceneSelect;
	}

	@Override
	public final void run() {
		ToastUtils.showToast(this.selected, "生命耗尽，去商店逛逛吧~");
	}
}
