/*
 * Shows an ad list screen with a banner and three tab buttons that switch between the more-games,
 * featured-apps and featured-games lists held by the AdHelper singleton. onCreate builds the
 * layout and, when the network is connected, refreshes the ads, starts AdLoadTask on the list view
 * and shows a cancelable progress dialog. onResume registers this activity as the AdHelper
 * listener, which is how onAwardCoins is reached, and awarded coins are added to GameSettings.
 * onDestroy dismisses any open progress dialog and drops the view references.
 */
package com.ks.luckycat.gunwar.stage;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hz.fm.update.AdBanner;
import com.hz.fm.update.AdHelper;
import com.hz.fm.update.StageMessageHandler;
import com.ks.luckycat.gunwar.R;
import com.ks.luckycat.gunwar.ui.GameSettings;
import com.ks.luckycat.gunwar.ui.NetworkChecker;

import java.util.List;

public class AdListViewActivity extends ListActivity implements View.OnClickListener, StageMessageHandler {
	private List    items;
	Handler handler = new Handler();	
	Dialog dialog=null;

    private Button moreGamesButton;
    private Button featuredAppsButton;
    private Button featuredGamesButton;

	@Override
	public final void onAwardCoins(int awardCoins) {
		// Only positive awards are applied; zero or a negative amount changes nothing. The same
		// amount is first added to the locally stored coin count, then passed back to AdHelper.
		if (awardCoins>0) {
			GameSettings settings = new GameSettings(this);
			settings.addCoinNum(awardCoins);
			AdHelper.getInstance(this).awardCoins(awardCoins, this);
		}
	}

    @Override
    public void onClick(View v) {
        // Each case asks AdHelper for one list and gives the pressed button bg_button_h2 while
        // resetting the other two to bg_button_h1, so exactly one tab looks selected.
        switch (v.getId()) {
        case R.id.btn3:
            AdHelper.getInstance(this).showFeaturedGames(this);
            moreGamesButton.setBackgroundResource(R.drawable.bg_button_h1);
            featuredAppsButton.setBackgroundResource(R.drawable.bg_button_h1);
            featuredGamesButton.setBackgroundResource(R.drawable.bg_button_h2);
            break;
        case R.id.btn2:
            AdHelper.getInstance(this).showFeaturedApps(this);
            // Only the featured-apps tab refreshes the ads again after switching.
            AdHelper.getInstance(this).refreshAds(this);
    		moreGamesButton.setBackgroundResource(R.drawable.bg_button_h1);
            featuredAppsButton.setBackgroundResource(R.drawable.bg_button_h2);
            featuredGamesButton.setBackgroundResource(R.drawable.bg_button_h1);
            break;
        case R.id.btn1:
            AdHelper.getInstance(this).showMoreGames(this);
            moreGamesButton.setBackgroundResource(R.drawable.bg_button_h2);
            featuredAppsButton.setBackgroundResource(R.drawable.bg_button_h1);
            featuredGamesButton.setBackgroundResource(R.drawable.bg_button_h1);
            break;
        }
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        // The custom title feature has to be requested before setContentView, and the title layout
        // can only be set after it, so these three calls keep this order.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 
        setContentView(R.layout.listview); 
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.adtitlebtn);
        
        LinearLayout layout = (LinearLayout)findViewById(R.id.AdLinearLayout);
    	AdBanner adBanner = new AdBanner(this,layout);
    	adBanner.show();    	

		AdHelper.getInstance(this).loadAds();

        // All three buttons start with the unselected background; none is highlighted until one is
        // clicked.
        moreGamesButton = (Button) findViewById(R.id.btn1);
		moreGamesButton.setBackgroundResource(R.drawable.bg_button_h1);
	    moreGamesButton.setText("更多游戏");
		moreGamesButton.setOnClickListener(this);

        featuredAppsButton = (Button) findViewById(R.id.btn2);
		featuredAppsButton.setBackgroundResource(R.drawable.bg_button_h1);
	    featuredAppsButton.setText("精品应用");
		featuredAppsButton.setOnClickListener(this);

        featuredGamesButton = (Button) findViewById(R.id.btn3);
		featuredGamesButton.setBackgroundResource(R.drawable.bg_button_h1);
	    featuredGamesButton.setText("精品游戏");
		featuredGamesButton.setOnClickListener(this);

		boolean check=new NetworkChecker(getApplicationContext()).isConnected();		
		if(check) {
			AdHelper.getInstance(this).refreshAds(this);			
			new AdLoadTask(this,getApplicationContext(),getListView()).execute();

			// The dialog is only created on this branch, so progressDialog stays null when
			// offline, which is why onDestroy checks it before dismissing.
			progressDialog = ProgressDialog.show(this, "请稍等...", "正在加载...", true);
			progressDialog.setCancelable(true);
		}else
		{
			Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
		}
			// This toast is shown whether or not the network is connected.
			Toast.makeText(this, "下载任意一款应用即可获得金币!", Toast.LENGTH_LONG).show();

    }
    
	ProgressDialog progressDialog;

	
	@Override
	protected void onDestroy() 
	{
	 super.onDestroy();
	 
	 handler=null;
	 if (items!=null){
		 items.clear();
		 items=null;
	 }
	 if (progressDialog!=null){
		 progressDialog.dismiss();
	 }
	 progressDialog = null;
	 
     moreGamesButton = null;
     featuredAppsButton = null;
     featuredGamesButton = null;
	}

	
    @Override
    protected void onResume()
     {
    	
        // Set on every resume, so AdHelper's callbacks reach this activity again after another
        // screen has been in front.
        AdHelper.getInstance(this).setListener(this);

        super.onResume();
        
    }
}
