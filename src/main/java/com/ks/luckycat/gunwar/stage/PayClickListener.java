/*
 * Click handler for the pay button. It stamps a new order id from the current time, parses the
 * price field back into the activity, and starts a PayConnect payment with the activity's order
 * fields, reporting to a new PayResultHandler.
 */
package com.ks.luckycat.gunwar.stage;

import android.view.View;
import android.widget.EditText;

import com.wanpu.pay.PayConnect;

final class PayClickListener implements View.OnClickListener
{
	final PayActivity activity;
	private final EditText amountEt;
	PayClickListener(final PayActivity activity, final EditText amountEt)
	{
		this.activity = activity;
		this.amountEt = amountEt;
	}
	@Override
    public final void onClick(View v) {
	
		try {
			activity.orderId = "" + System.currentTimeMillis();
			
			String amountStr = amountEt.getText().toString();
			// An empty field gives price 0. A non-numeric one throws NumberFormatException, which
			// is logged, and the pay call is skipped.
			if (!"".equals(amountStr)){
				activity.price = Float.valueOf(amountStr);
			}
			else{
				activity.price = 0;
			}
    	
    		PayConnect.getInstance(activity).pay(activity, activity.orderId,
    				activity.deviceId, activity.price, activity.goodsName, activity.goodsDetails, activity.payExtra, new PayResultHandler(activity));
    	
		} catch(NumberFormatException e)
		{ 
			e.printStackTrace();
		}
    }
}
