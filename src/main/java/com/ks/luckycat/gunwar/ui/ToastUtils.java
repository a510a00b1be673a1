/*
 * Shows messages through one reused Toast: the first call creates it, and later calls either show
 * it again for a repeat of the previous text or swap in the new text and show it.
 */
package com.ks.luckycat.gunwar.ui;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils  {
	   /**
	    * Created with the first call's context and reused for every later message.
	    */
	   protected static Toast toast = null;
	   private static String lastMsg = null;
	   private static long lastTime = 0;
	   private static long currentTime = 0;
 
	   public static void showToast(Context context, String text) {
	    if (toast == null) {	    	
	     toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
	     toast.show();
	     lastTime = System.currentTimeMillis();
	    } else {
	     currentTime = System.currentTimeMillis();
	     if (text.equals(lastMsg)) {
	      // The times are in milliseconds; a repeated text is shown again only when the difference
	      // exceeds 1.
	      if (currentTime - lastTime > 1) {
	       toast.show();
	      }
	     } else {
	      lastMsg = text;
	      toast.setText(text);
	      toast.show();
	     }
	    }
	    lastTime = currentTime;
	   }
	}
