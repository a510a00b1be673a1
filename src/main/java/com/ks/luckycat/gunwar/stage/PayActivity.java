/*
 * Activity that shows a coin-purchase order and starts payment. onCreate reads the package from
 * the intent flags that StoreStage.openPayActivity sets and fills the name, fixed price and
 * description views. It then fetches a device id from PayConnect and wires the submit button to a
 * PayClickListener, which reads these fields back when clicked. PayResultHandler later credits
 * coinAmount on success, and onDestroy closes the PayConnect instance.
 */
package com.ks.luckycat.gunwar.stage;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ks.luckycat.gunwar.R;
import com.wanpu.pay.PayConnect;

public class PayActivity extends Activity 
{ 
	/**
	 * Starts empty; PayClickListener sets it to the click time before each pay call.
	 */
	String orderId = "";
	String deviceId = "";
	String goodsName = "300金币";
	float price = 3F;
	String extraInfo = "";
	String goodsDetails = "";
	String payExtra = "";
	/**
	 * Coins credited on a successful payment; the defaults match the package for flag 1.
	 */
	int coinAmount = 800;
	 //初始化计费
    protected void onCreate(Bundle icicle)  {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		super.onCreate(icicle);
		setContentView(R.layout.pay);

        //广告功能初始化
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.AdLinearLayout);
        com.hz.fm.ks.b adBanner = new com.hz.fm.ks.b(this, adLayout);
        adBanner.a();
        
        // Flags map to packages: 1 gives 800 coins for 3, 2 gives 1600 for 5, and 3 gives 4000 for
        // 10. Any other value keeps the field defaults of 800 for 3.
        int flag = getIntent().getFlags();
        switch(flag)
        {
        case 1:
        	coinAmount = 800;
        	price = 3f;
        	break;
        case 2:
        	coinAmount = 1600;
        	price = 5f;
        	break;
        case 3:
        	coinAmount = 4000;
        	price = 10f;
        	break;
        }
        // Rebuilt from coinAmount, e.g. 1600 gives "1600金币", so the initial label is always
        // replaced.
        goodsName = coinAmount+"金币";
		//初始化商品描述
		TextView goodsNameTv = (TextView) super.findViewById(R.id.goodsName);
		goodsNameTv.setText(goodsName);

		
		EditText amountEt = (EditText) super.findViewById(R.id.amount);
		amountEt.setText(String.valueOf(price));
		// Disabled so the user cannot change the amount; PayClickListener parses this same text
		// back into price.
		amountEt.setEnabled(false);
		
		TextView detailsTv = (TextView) super.findViewById(R.id.details); 
		goodsDetails = "购买"+goodsName;
		detailsTv.setText(goodsDetails);

		deviceId = PayConnect.getInstance(this).getDeviceId(this);
        Button payBt = (Button) super.findViewById(R.id.submitBtn);
        
        payBt.setOnClickListener(new PayClickListener(this, amountEt));       
    }  
    
    protected void onDestroy()  {
    	// Closes the payment connection before the activity is torn down.
    	PayConnect.getInstance(this).close(); 
		super.onDestroy();
    }
}
