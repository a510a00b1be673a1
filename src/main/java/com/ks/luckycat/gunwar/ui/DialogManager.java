/*
 * Shows a two-button prompt whose buttons are chosen by dialogType. When the network is up and the
 * ad helper reports an ad, it builds a translucent full-screen dialog that joins a title strip,
 * the ad view and the buttons into one rounded card. The card is stacked vertically in portrait
 * and laid out side by side otherwise. If the network is down, no ad is available, or no ad view
 * comes back, it falls back to a plain AlertDialog. Each button listener is given this manager;
 * the listeners shown here post a message code to its public handler, so handler, title and
 * message must be set before showDialog and before any press.
 */
package com.ks.luckycat.gunwar.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.fm.update.AdHelper;
import com.hz.fm.update.AdReadyChecker;

public final class DialogManager {
	/**
	 * Holds the dialog from the latest showDialog call; each call replaces it with a freshly built
	 * one.
	 */
	private static TranslucentDialog dialog = null;
	/**
	 * Lazily created by getInstance on first use.
	 */
	private static DialogManager instance = null;
	/**
	 * Receives the message codes that button listeners send, such as 6 and 7; it must be assigned
	 * by the caller first.
	 */
	public Handler handler;
	/**
	 * Selects the button pair. 0 gives back-to-levels and retry, 1 gives back-to-levels and shop,
	 * and any other value gives exit and cancel.
	 */
	public int dialogType = 0;
	/**
	 * title and message are read when the dialog is built, so later changes don't affect a dialog
	 * already shown.
	 */
	public String title;
	public String message;
	/**
	 * Returns the shared manager, creating it on the first call; callers configure its public
	 * fields on this instance before calling showDialog.
	 */
	public static DialogManager getInstance() {
		if (instance == null) {
			instance = new DialogManager();
		}
		return instance;
	}
	/**
	 * This is the plain AlertDialog fallback. Each branch uses the same title and message with a
	 * button pair and listeners picked by dialogType, and it disables both touch-outside and
	 * back-key cancelling so the user must press a button.
	 */
	private void showChoiceDialog(Context context) {
		if (dialogType  == 0) {
			AlertDialog alert = new AlertDialog.Builder(context).setTitle(this.title).setMessage(
					this.message).setPositiveButton("返回选关", new DialogOkListener(this)).setNegativeButton(
					"再次挑战", new AlertConfirmListener(this)).create();
			alert.setCanceledOnTouchOutside(false);
			alert.setCancelable(false);
			alert.show();
		} else if (dialogType == 1) {
			AlertDialog alert = new AlertDialog.Builder(context).setTitle(this.title).setMessage(
					this.message).setPositiveButton("返回选关", new AlertDismissListener(this)).setNegativeButton(
					"进入商店", new AlertCancelListener(this)).create();
			alert.setCanceledOnTouchOutside(false);
			alert.setCancelable(false);
			alert.show();
		} else {
			AlertDialog alert = new AlertDialog.Builder(context).setTitle(this.title).setMessage(
					this.message).setPositiveButton(" 退 出 ", new AlertCloseListener(
					this)).setNegativeButton(" 取 消 ", new AlertHideListener(this))
					.create();
			alert.setCanceledOnTouchOutside(false);
			alert.setCancelable(false);
			alert.show();
		}
	}

	/**
	 * Builds views and dialogs, so it must run on the UI thread. In the ad path the context is
	 * cast to Activity, so it must be one.
	 */
	public final void showDialog(Context context) {
		// Connectivity is checked first; the ad layout is only attempted when connected and the ad
		// helper reports an ad for this context.
		boolean network = new NetworkChecker(context).isConnected();
		// A new translucent dialog is made on every call, and setCancelable(false) keeps the back
		// key from closing it, leaving the buttons as the way out.
		dialog = new TranslucentDialog(context);
		dialog.setCancelable(false);

		if ((network) &&(AdHelper.getInstance(context).isAdAvailable(context))) {
			// main ends up null when the ad helper returns no view, which sends control to the
			// plain fallback at the end.
			LinearLayout main = null;
			// Portrait stacks the title, ad and buttons vertically; any other orientation uses the
			// side-by-side layout in the else branch.
			if(((Activity) context).getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
			{			 
			    Dialog d = dialog;
			    
		        // Screen width picks the title padding below: widths of exactly 320 or 240 get
		        // tighter vertical padding, and every other width gets 15.
		        int px = AdReadyChecker.getScreenWidth(context);
				// RoundRectShape radii come in x,y pairs starting at top-left and going clockwise.
				// This rounds only the top two corners by 10, and the content shape below rounds
				// only the bottom two, so the title strip and button row form one rounded card.
				float[] titleCorners = new float[8];
				titleCorners[0] = 10;
				titleCorners[1] = 10;
				titleCorners[2] = 10;
				titleCorners[3] = 10;
				titleCorners[4] = 0;
				titleCorners[5] = 0;
				titleCorners[6] = 0;
				titleCorners[7] = 0;
				RoundRectShape titleRecShape = new RoundRectShape(titleCorners,null, null);
				ShapeDrawable titleDrawable = new ShapeDrawable(titleRecShape);
				titleDrawable.getPaint().setColor(Color.argb(240, 10, 10, 10));

				float[] contentCorners = new float[8];
				contentCorners[0] = 0;
				contentCorners[1] = 0;
				contentCorners[2] = 0;
				contentCorners[3] = 0;
				contentCorners[4] = 10;
				contentCorners[5] = 10;
				contentCorners[6] = 10;
				contentCorners[7] = 10;
				RoundRectShape contentRecShape = new RoundRectShape(
						contentCorners, null, null);
				ShapeDrawable contentDrawable = new ShapeDrawable(
						contentRecShape);
				contentDrawable.getPaint().setColor(Color.argb(240, 20, 20, 20));
			
				
				// Full-screen root with a dim translucent backdrop; its centered gravity places
				// the card in the middle.
				main = new LinearLayout(context);		
				main.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
	
				main.setBackgroundColor(Color.argb(80, 0, 0, 0));
				main.setGravity(Gravity.CENTER);
				main.setOrientation(LinearLayout.VERTICAL);
		

				// RelativeLayout that positions the title strip and the ad view relative to each
				// other.
				RelativeLayout topLayout = new RelativeLayout(context);
				topLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT)); 
				topLayout.setGravity(Gravity.CENTER);
				
				LinearLayout titleLayout = new LinearLayout(context);
				TextView titleText = new TextView(context);
				// Portrait always uses the title field; only the landscape layout swaps in a fixed
				// prompt for type 1.
				titleText.setText(title);		
				titleText.setTextSize(18);
				titleText.setTextColor(Color.WHITE);
				// Ids come from the clock so the relative-layout rules below can refer to these
				// views; the ad view gets the same value plus one so the two ids differ.
				titleLayout.setId((int)System.currentTimeMillis());			
				if(px == 320){
					titleLayout.setPadding(10, 10, 0, 10);
				}else if(px == 240){
					titleLayout.setPadding(10, 5, 0, 5);
				}else{
					titleLayout.setPadding(15, 15, 0, 15);
				}
				titleLayout.setBackgroundDrawable(titleDrawable);
				titleLayout.addView(titleText);				
				
				
				// The ad helper supplies the middle view; a null result abandons the ad layout.
				LinearLayout contentLayout = AdHelper.getInstance(context).getAdView(context);
				if (contentLayout == null) {
					main = null;
				} else {
						// The ad view gets a dark background, its own id for the layout rules, and
						// 5 pixels of side padding.
						contentLayout.setBackgroundColor(Color.argb(200, 40, 40, 40));
						contentLayout.setId((int)(System.currentTimeMillis()+1)); 
						contentLayout.setPadding(5, 0, 5, 0);						
							
						// Row holding the two buttons under the ad, backed by the bottom-rounded
						// shape so it closes off the card.
						LinearLayout btnLayout = new LinearLayout(context);
						btnLayout.setGravity(Gravity.CENTER);
						btnLayout.setOrientation(LinearLayout.HORIZONTAL);
						btnLayout.setPadding(3, 10, 3, 10);
						btnLayout.setBackgroundDrawable(contentDrawable);
						btnLayout.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
						
						Button dialogButtonRetry = new Button(context);					
						// Each button gets weight 1.0, so the two split the row's width equally.
						dialogButtonRetry.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT,1.0f));
						// The buttons follow dialogType, as in the landscape and plain dialogs.
						dialogButtonRetry.setText(dialogType == 0 || dialogType == 1 ? " 返回选关  " : " 退 出  ");
						dialogButtonRetry.setOnClickListener(dialogType == 0 ? new DialogRetryListener(this, d)
								: dialogType == 1 ? new DialogDismissListener(this, d) : new DialogCloseListener(this, d));
						
						Button dialogButtonCancel = new Button(context);					
						dialogButtonCancel.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT,1.0f));
						// The right button uses the same three-way split on dialogType: retry for
						// 0, shop for 1, cancel otherwise.
						dialogButtonCancel.setText(dialogType == 0 ? " 再次挑战 " : dialogType == 1 ? " 进入商店 " : " 取 消 ");
						dialogButtonCancel.setOnClickListener(dialogType == 0 ? new DialogCancelResumeListener(this, d)
								: dialogType == 1 ? new DialogCancelListener(this, d) : new DialogHideListener(this, d));
						
						btnLayout.addView(dialogButtonRetry);
						btnLayout.addView(dialogButtonCancel);
						
	
						// The title is aligned to the ad's left and right edges, so its width
						// matches the ad view, and the ad is placed below the title.
						RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						
							titleParam.addRule(RelativeLayout.ALIGN_LEFT, contentLayout.getId());
							titleParam.addRule(RelativeLayout.ALIGN_RIGHT, contentLayout.getId());					
							RelativeLayout.LayoutParams adLayoutParam = new RelativeLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							
								adLayoutParam.addRule(RelativeLayout.BELOW, titleLayout.getId());
							
								topLayout.addView(titleLayout,titleParam);
								topLayout.addView(contentLayout,adLayoutParam);
						
							// Stacks the title-plus-ad block above the button row; this becomes
							// the only child of the full-screen root.
							LinearLayout centerLayout = new LinearLayout(context);
							centerLayout.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT));
							centerLayout.setOrientation(LinearLayout.VERTICAL);
								
							centerLayout.addView(topLayout);
							centerLayout.addView(btnLayout);
							
							main.addView(centerLayout);
						 
							// Cancelling the dialog hands topLayout, which holds the ad view, to
							// DialogLayoutResetListener.
							d.setOnCancelListener(new DialogLayoutResetListener(this, topLayout));
							 
				}
				
			}else
			{				 
			    Dialog d = dialog;
	
				// Rounds the two left corners for the title strip on the left; the content shape
				// below rounds the two right corners for the button column, so they close the card
				// around the ad.
				float[] titleCorners = new float[8];
				titleCorners[0] = 10;
				titleCorners[1] = 10;
				titleCorners[2] = 0;
				titleCorners[3] = 0;
				titleCorners[4] = 0;
				titleCorners[5] = 0;
				titleCorners[6] = 10;
				titleCorners[7] = 10;
				RoundRectShape titleRecShape = new RoundRectShape(titleCorners,
						null, null);
				ShapeDrawable titleDrawable = new ShapeDrawable(titleRecShape);
				titleDrawable.getPaint().setColor(Color.argb(200, 10, 10, 10));
	
				float[] contentCorners = new float[8];
				contentCorners[0] = 0;
				contentCorners[1] = 0;
				contentCorners[2] = 10;
				contentCorners[3] = 10;
				contentCorners[4] = 10;
				contentCorners[5] = 10;
				contentCorners[6] = 0;
				contentCorners[7] = 0;
				RoundRectShape contentRecShape = new RoundRectShape(
						contentCorners, null, null);
				ShapeDrawable contentDrawable = new ShapeDrawable(
						contentRecShape);
				contentDrawable.getPaint().setColor(Color.argb(200, 20, 20, 20));
			
				
				// Same dim full-screen root as in portrait, but horizontal so the card's parts sit
				// side by side.
				main = new LinearLayout(context);				
				main.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
	
				main.setBackgroundColor(Color.argb(80, 0, 0, 0));
				main.setGravity(Gravity.CENTER);
				main.setOrientation(LinearLayout.HORIZONTAL); 
		

				RelativeLayout topLayout = new RelativeLayout(context);
				topLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
				topLayout.setGravity(Gravity.CENTER);
				
				LinearLayout titleLayout = new LinearLayout(context);
				TextView titleText = new TextView(context);
				// For type 1 the title field is replaced by a fixed shop prompt.
				if(dialogType ==1){
					titleText.setText("去商店买5条命吧");
				}
				else{
					titleText.setText(title);
				}
				titleText.setTextSize(18);
				// setEms(1) limits the width to about one character, so the title wraps into a
				// vertical column down the left strip.
				titleText.setEms(1);
				titleText.setTextColor(Color.WHITE);
				titleLayout.setId((int)System.currentTimeMillis());			
				titleLayout.setPadding(10, 10, 10, 0);
				titleLayout.setBackgroundDrawable(titleDrawable);
				titleLayout.addView(titleText);				
				
				// Display height picks the ad size. At 480 pixels or less, a square ad with side h
				// - 75 - 55 is requested; for example h = 480 gives 350 by 350. Taller displays
				// use the default ad view.
				int h = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight(); 
				int side = h-75-55; 
				LinearLayout contentLayout = null;
				if (h <= 480) {
					contentLayout = AdHelper.getInstance(context).getSizedAdView(context, side, side);
				} else {
					contentLayout = AdHelper.getInstance(context).getAdView(context);
				}
				
				if (contentLayout == null) {
					main = null;
				} else {
						contentLayout.setBackgroundColor(Color.argb(200, 40, 40, 40));
						contentLayout.setId((int)(System.currentTimeMillis()+1)); 
						// Narrower side padding than portrait's 5, since the card spreads across
						// the width here.
						contentLayout.setPadding(2, 0, 2, 0);						
							
						// Vertical button column to the right of the ad, backed by the
						// right-rounded shape.
						LinearLayout btnLayout = new LinearLayout(context);						
						btnLayout.setOrientation(LinearLayout.VERTICAL);
						btnLayout.setBackgroundDrawable(contentDrawable);
						btnLayout.setPadding(3, 8, 3, 3);
						btnLayout.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.FILL_PARENT));

						LinearLayout leftBtn = new LinearLayout(context);
						leftBtn.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
						leftBtn.setOrientation(LinearLayout.VERTICAL);
						leftBtn.setGravity(Gravity.TOP);						
						 

						LinearLayout rightBtn = new LinearLayout(context);
						rightBtn.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.FILL_PARENT));
						rightBtn.setGravity(Gravity.BOTTOM);
						
						// Here type 0 wires back-to-levels to DialogAckListener (cancel, then
						// message 6) and retry to DialogShopListener (cancel, then message 7),
						// unlike the portrait listeners.
						if(dialogType ==0)
						{
							Button dialogButtonRetry = new Button(context);
						    dialogButtonRetry.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT));
							dialogButtonRetry.setText(" 返回选关   ");
							dialogButtonRetry.setOnClickListener(new DialogAckListener(this, d));	
						
							Button dialogButtonCancel = new Button(context);
							dialogButtonCancel.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT));
							dialogButtonCancel.setText(" 再次挑战   ");
							dialogButtonCancel.setOnClickListener(new DialogShopListener(this, d));
						
							leftBtn.addView(dialogButtonRetry);
							leftBtn.addView(dialogButtonCancel);
						}else if(dialogType ==1)
						{
							Button dialogButtonRetry = new Button(context);
						    dialogButtonRetry.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT));
							dialogButtonRetry.setText(" 返回选关   ");
							dialogButtonRetry.setOnClickListener(new DialogDismissListener(this, d));	
						
							Button dialogButtonCancel = new Button(context);
							dialogButtonCancel.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT));
							dialogButtonCancel.setText(" 进入商店   ");
							dialogButtonCancel.setOnClickListener(new DialogCancelListener(this, d));
						
							leftBtn.addView(dialogButtonRetry);
							leftBtn.addView(dialogButtonCancel);
						}else
						{
							Button dialogButtonRetry = new Button(context);
						    dialogButtonRetry.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT));
							dialogButtonRetry.setText(" 退 出   ");
							dialogButtonRetry.setOnClickListener(new DialogCloseListener(this, d));	
						
							Button dialogButtonCancel = new Button(context);
							dialogButtonCancel.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT));
							dialogButtonCancel.setText(" 取 消   ");
							dialogButtonCancel.setOnClickListener(new DialogHideListener(this, d));
						
							leftBtn.addView(dialogButtonRetry);
							leftBtn.addView(dialogButtonCancel);
						}
						
						// A fixed three-line offer text is added under the two buttons, whatever
						// the dialogType.
						TextView offerWallBoardView = new TextView(context);
						offerWallBoardView.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
						offerWallBoardView
								.setText("\t下载\n\t送140\n\t金币 ");
						leftBtn.addView(offerWallBoardView);
						btnLayout.addView(leftBtn) ;						
						btnLayout.addView(rightBtn);
						
	
						// The title strip is aligned to the ad's top and bottom, so its height
						// matches the ad view, and the ad is placed to the title's right.
						RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						
							titleParam.addRule(RelativeLayout.ALIGN_TOP, contentLayout.getId());
							titleParam.addRule(RelativeLayout.ALIGN_BOTTOM, contentLayout.getId());					
							RelativeLayout.LayoutParams adLayoutParam = new RelativeLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							
								adLayoutParam.addRule(RelativeLayout.RIGHT_OF, titleLayout.getId());
							
								topLayout.addView(titleLayout,titleParam);
								topLayout.addView(contentLayout,adLayoutParam);
						
							// Horizontal row with the title-plus-ad block first, then the button
							// column.
							LinearLayout centerLayout = new LinearLayout(context);
							centerLayout.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT));
							centerLayout.setOrientation(LinearLayout.HORIZONTAL);
								
							centerLayout.addView(topLayout);
							centerLayout.addView(btnLayout);
							
							main.addView(centerLayout);
						 
							// The landscape cancel listener is DialogLayoutClearListener rather
							// than the portrait reset listener; both receive topLayout.
							d.setOnCancelListener(new DialogLayoutClearListener(this, topLayout));
							 
				}	
			
			
		  }

		// If main is null, no ad view came back, and the plain AlertDialog is shown instead, so a
		// prompt appears either way.
		if (main != null) {
			dialog.setContentView(main);
			dialog.show();
		} else {
			showChoiceDialog(context);
		}
		} else {
			showChoiceDialog(context);
		}
	}
	
}
