/*
 * Runnable that shows a fixed hint toast over the store stage through ToastUtils.
 */
package com.ks.luckycat.gunwar.stage;

import com.ks.luckycat.gunwar.ui.ToastUtils;

final class NoCoinHintTask implements Runnable {
	final StoreStage stage;

	NoCoinHintTask(StoreStage store) {
		stage = store;
	}

	public final void run() {
		ToastUtils.showToast(stage, "下载后无金币可进入广告列表再返回商店界面即可刷新金币!");
	}
}
