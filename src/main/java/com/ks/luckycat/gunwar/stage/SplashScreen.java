/*
 * Launch activity that shows a fading splash image and then moves to MenuStage. When a network
 * connection exists, it also sets up com.hz.fm.ks.d and PayConnect with the app key and channel.
 * onCreate starts SplashLoadTask, whose background call to scheduleMenu sets ready and posts this
 * activity as a Runnable on delayHandler with a 1000 ms delay. run then plays the fade-out, starts
 * MenuStage and finishes. Back presses do nothing until ready is set and afterwards exit the
 * process.
 */
package com.ks.luckycat.gunwar.stage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ks.luckycat.gunwar.R;
import com.ks.luckycat.gunwar.ui.NetworkChecker;
import com.wanpu.pay.PayConnect;

import dalvik.system.VMRuntime;

public class SplashScreen extends Activity implements Runnable
{
	/**
	 * Set by scheduleMenu; while false, onBackPressed ignores the key.
	 */
	boolean ready;
    Animation fadeInAnim;
    Animation fadeOutAnim;
    ImageView splashImage;
    
    private String appKey = "YOUR_APP_KEY";
    private String channelName = "appChina";
    /**
     * Created while the activity is constructed on the main thread, so postDelayed from the
     * background task still runs run() on the main looper.
     */
    Handler delayHandler = new Handler();

    // 标记可退出，并在1秒后进入菜单
    static void scheduleMenu(SplashScreen screen)
    {
    	screen.ready = true;
    	screen.delayHandler.postDelayed(screen, 1000);
    }

    @Override
    public void onBackPressed()
    {
    	if(ready == true)
    	{
    		finish();
    		// System.exit after finish ends the whole process, not just this activity.
    		System.exit(0);
    	}
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Tunes the Dalvik heap to a 75% target utilisation and an 8 MB minimum size.
        VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
		VMRuntime.getRuntime().setMinimumHeapSize(8*1024*1024);
        try {
            // Loads AsyncTask on the main thread before any task runs; on older Android versions
            // its internal handler binds to the thread that first loads the class.
            Class.forName("android.os.AsyncTask");
            
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        setContentView(R.layout.layout_splash_screen);
        // The task only schedules the menu switch; the image and fade-in below are set up while
        // that one-second delay runs.
        new SplashLoadTask(this).execute();
        
        // 加载动画
        fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        // 开场画面
        splashImage = (ImageView) findViewById(R.id.imageView1);
        splashImage.startAnimation(fadeInAnim);    
		final NetworkChecker network = new NetworkChecker(this);
		// All SDK setup below runs only with a connection; offline, none of it happens.
		if(network.isConnected() )
		{
			
	        com.hz.fm.ks.d.a(appKey, channelName, this);
			com.hz.fm.ks.d.a(this).a("com.ks.luckycat.gunwar.stage.MyAdView");
     		com.hz.fm.ks.d.a(this).l(this);
     		com.hz.fm.ks.d.a(this).a(true);
         	PayConnect.getInstance(appKey, channelName, this);			
			
		}        
        
    } 
    protected void onDestroy(){
		super.onDestroy();
    }

	@Override
	public void run() 
	{
		// Reached through delayHandler on the UI thread; finishing after starting MenuStage keeps
		// the splash out of the back stack.
		splashImage.startAnimation(fadeOutAnim);
		startActivity(new Intent(this, MenuStage.class));
		finish();
	}
}
