/*
 * Receives the PayConnect result for a PayActivity order. On result code 0 it shows the amount and
 * coin count, closes the pay view, adds the activity's coinAmount to the saved GameSettings wallet
 * and confirms the order. Any other code only shows the result text.
 */
package com.ks.luckycat.gunwar.stage;

import android.content.Context;
import android.widget.Toast;

import com.ks.luckycat.gunwar.ui.GameSettings;
import com.wanpu.pay.PayConnect;
import com.wanpu.pay.PayResultListener;

final class PayResultHandler implements PayResultListener
{ 
	final PayActivity activity;
	PayResultHandler(final PayActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public final void onPayFinish(Context context, String orderId, int resultCode, String resultString, int payType, float amount, String goodsName) { 
		if (resultCode == 0) {
			Toast.makeText(activity.getApplicationContext(), resultString + "："+amount+"元，获得"+activity.coinAmount+"个金币", Toast.LENGTH_LONG).show();
			PayConnect.getInstance(activity).closePayView(context);
    		// The credit comes from the activity's coinAmount, not from the amount argument, so a
    		// flag 2 order adds 1600 coins.
    		GameSettings coinWallet = new GameSettings(activity.getApplicationContext());
    		coinWallet.addCoinNum(activity.coinAmount);
    		PayConnect.getInstance(activity).confirm(orderId, payType); 
		} else {
			Toast.makeText(activity.getApplicationContext(), resultString, Toast.LENGTH_LONG).show();
		}
	}
}
