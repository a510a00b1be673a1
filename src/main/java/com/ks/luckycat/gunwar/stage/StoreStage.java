/*
 * Store screen built on LoadingStage and its shared static scene. loadScene loads the store
 * textures, starts the scene and creates the GameSettings wallet. createScene lays out the
 * background, the coin label, five priced item rows with tag buttons, a free-coins footer button
 * and a back button. buyItem spends coins through updateCoins and records the item in the wallet;
 * when coins fall short, it opens the panel built by showPurchaseButtons, which
 * hidePurchaseButtons tears down. The coin label is the balance that getCoins and updateCoins
 * read, and onResume reloads it from the wallet.
 */
package com.ks.luckycat.gunwar.stage;

import android.content.Intent;
import android.os.Handler;

import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.BodyUtils;
import com.ks.luckycat.gunwar.ui.GameSettings;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.BaseGameActivity;

public class StoreStage extends LoadingStage {
	/**
	 * Footer button; it stops taking touches while the purchase panel is shown and is
	 * re-registered by hidePurchaseButtons.
	 */
	Sprite freeCoinsButton;
	/**
	 * Marker created lazily by refreshItems and moved to the row of the owned bullet type.
	 */
	private Sprite itemIcon;
	private Text fiveLifeText;
	private Text wudiText;
	GameSettings coinWallet;
	private Text coinsText;
	/**
	 * Price labels for rows 0 to 4, in the same order and amounts as the coin checks in buyItem.
	 */
	private String[] prices = {"100", "200", "300", "200", "50"};
	/**
	 * Passed to GameTextures.init in loadScene; a message with what 1 finishes this activity.
	 */
	private Handler storeHandler = new StoreHandler(this);
	
	/**
	 * Treats the on-screen balance as authoritative. The wallet is zeroed by adding minus its own
	 * count, then set to the displayed number plus delta, and the label is redrawn from the
	 * wallet. E.g. shown 350, wallet 500, delta -100: the wallet goes to 0, then 250, and the
	 * label shows 250.
	 */
	final void updateCoins(int delta) {
		// 以显示的金币数为准重置存档金币
		coinWallet.addCoinNum(-coinWallet.getCoinNum());
		// parseInt throws NumberFormatException if the label is not a plain integer.
		int coin = Integer.parseInt(coinsText.getText().toString());
		coinWallet.addCoinNum(coin + delta);
		coinsText.setText("" + coinWallet.getCoinNum());
	}
	
	/**
	 * Index is the row tag. Rows 0 to 2 set bullet types 2 to 4 for 100, 200 and 300 coins, row 3
	 * adds five FIVE_LIFE for 200, and row 4 adds one WUDI for 50. Each check uses the displayed
	 * balance; when it is too low, the purchase panel opens instead. Indexes outside 0 to 4 change
	 * nothing, and refreshItems runs in every case.
	 */
	static void buyItem(StoreStage stage, int index) {
		switch (index) {
		case 0:
			if(stage.getCoins() >= 100) {
				stage.updateCoins(-100);
				stage.coinWallet.setBulletType(2);
				break;
			}
			stage.showPurchaseButtons();
			break;
		case 1:
			if(stage.getCoins() >= 200) {
				stage.updateCoins(-200);
				stage.coinWallet.setBulletType(3);
				break;
			}
			stage.showPurchaseButtons();
			break;
		case 2:
			if(stage.getCoins() >= 300) {
				stage.updateCoins(-300);
				stage.coinWallet.setBulletType(4);
				break;
			}
			stage.showPurchaseButtons();
			break;
		case 3:
			if(stage.getCoins() >= 200) {
				stage.updateCoins(-200);
				// 负数先清零再加5条命
				int fiveLife = stage.coinWallet.getStatusValue("FIVE_LIFE");
				if(fiveLife < 0) {
					stage.coinWallet.addStatusValue("FIVE_LIFE", Math.abs(fiveLife));
				}
				stage.coinWallet.addStatusValue("FIVE_LIFE", 5);
				break;
			}
			stage.showPurchaseButtons();
			break;
		case 4:
			if(stage.getCoins() >= 50) {
				stage.updateCoins(-50);
				stage.coinWallet.addStatusValue("WUDI", 1);
				break;
			}
			stage.showPurchaseButtons();
			break;
		}
		stage.refreshItems();
	}
	
	/**
	 * Reverses showPurchaseButtons. The footer button takes touches again, and the panel's five
	 * children, found by tags 1001 to 1005, lose their touch areas. The panel is then hidden and
	 * detached on the update thread. With no tag 1000 panel on the scene, only the footer
	 * re-registration happens.
	 */
	static void hidePurchaseButtons(StoreStage stage) {
		scene.registerTouchArea(stage.freeCoinsButton);
		Sprite purchaseButtons = (Sprite)scene.getChildByTag(1000);
		if(purchaseButtons != null) {
			Sprite purchaseOne = (Sprite)purchaseButtons.getChildByTag(1001);
			scene.unregisterTouchArea(purchaseOne);
			Sprite purchaseTwo = (Sprite)purchaseButtons.getChildByTag(1002);
			scene.unregisterTouchArea(purchaseTwo);
			Sprite purchaseThree = (Sprite)purchaseButtons.getChildByTag(1003);
			scene.unregisterTouchArea(purchaseThree);
			Sprite refresh = (Sprite)purchaseButtons.getChildByTag(1004);
			scene.unregisterTouchArea(refresh);
			Sprite cancel = (Sprite)purchaseButtons.getChildByTag(1005);
			scene.unregisterTouchArea(cancel);
			((BaseGameActivity)GameStage.appContext).runOnUpdateThread(new HideSpriteRunnable(stage, purchaseButtons));
		}
	}
	
	/**
	 * PayActivity.onCreate reads these flags back to pick the package: 1, 2 or 3 for 800, 1600 or
	 * 4000 coins.
	 */
	static void openPayActivity(StoreStage stage, int flags) {
		Intent intent = new Intent(stage, PayActivity.class);
		intent.setFlags(flags);
		stage.startActivity(intent);
	}
	
	static void openAdList(StoreStage stage) {
		stage.startActivity(new Intent(stage, AdListViewActivity.class));
	}
	
	/** Cleanup before the store textures unload: the store's buttons take no more touches. */
	static void prepareLeave(StoreStage stage) {
		// Drops every touch area on the shared static scene in one call rather than unregistering
		// buttons one by one.
		scene.clearTouchAreas();
	}
	
	/**
	 * Display update that is safe to repeat: the icon and both counters are created and attached
	 * once, then only moved or re-texted. Bullet types 2, 3 and 4 put the icon at y 90, 135 and
	 * 180, the rows of items 0 to 2. Any other type leaves the icon's position and visibility as
	 * they were.
	 */
	final void refreshItems() {
		int bulletType = coinWallet.getBulletType();
		if(itemIcon == null) {
			itemIcon = new Sprite(0, 0, GameTextures.getInstance().uiPackLibrary.get(4), getVertexBufferObjectManager());
			scene.attachChild(itemIcon);
			itemIcon.setVisible(false);
		}
		switch (bulletType) {
		case 2:
			itemIcon.setPosition(410, 90);
			itemIcon.setVisible(true);
			break;
		case 3:
			itemIcon.setPosition(410, 135);
			itemIcon.setVisible(true);
			break;
		case 4:
			itemIcon.setPosition(410, 180);
			itemIcon.setVisible(true);
			break;
		}
		if(fiveLifeText == null) {
			// The Text holds at most 5 characters, so counts above 99999 do not fit.
			fiveLifeText = new Text(410, 227, GameTextures.getInstance().smallFont, "", 5, getVertexBufferObjectManager());
			scene.attachChild(fiveLifeText);
		}
		// Negative FIVE_LIFE counts are shown as 0, matching the reset buyItem does before adding
		// lives.
		if(coinWallet.getStatusValue("FIVE_LIFE") < 0) {
			fiveLifeText.setText("0");
		} else {
			fiveLifeText.setText(coinWallet.getStatusValue("FIVE_LIFE")+"");
		}
		if(wudiText == null) {
			wudiText = new Text(410, 271, GameTextures.getInstance().smallFont, "", 5, getVertexBufferObjectManager());
			scene.attachChild(wudiText);
		}
		wudiText.setText(coinWallet.getStatusValue("WUDI")+"");
	}
	
	/**
	 * Reads the balance from the coin label rather than the wallet, so it reflects what
	 * updateCoins last drew.
	 */
	final int getCoins() {
		return Integer.parseInt(coinsText.getText().toString());
	}
	
	/**
	 * Builds the purchase panel, positioned by BodyUtils.getOffsetPosition. It holds three package
	 * buttons for 800, 1600 and 4000 coins, a free-coins button below them, and a close button at
	 * the panel's top-right corner. Each child is registered for touch and tagged 1001 to 1005 so
	 * hidePurchaseButtons can find them, and the panel gets tag 1000. The footer button stops
	 * taking touches meanwhile.
	 */
	final void showPurchaseButtons() {
		scene.unregisterTouchArea(freeCoinsButton);
		Sprite purchaseButtons = new Sprite(0,0,GameTextures.getInstance().uiPackLibrary.get(2), getVertexBufferObjectManager());
		float[] coordinates = BodyUtils.getOffsetPosition(screenWidth, screenHeight,
				purchaseButtons.getWidth(), purchaseButtons.getHeight(), 0);
		purchaseButtons.setPosition(coordinates[0], coordinates[1]);
		purchaseButtons.setTag(1000);
		
		Sprite purchaseOne = new StoreTabOneButton(this, GameTextures.getInstance().uiPackLibrary.get(3), getVertexBufferObjectManager());
		scene.registerTouchArea(purchaseOne);
		float[] buttonCoordinates = BodyUtils.getOffsetPosition(purchaseButtons.getWidth(), purchaseButtons.getHeight(),
				purchaseOne.getWidth(), purchaseOne.getHeight(), 0); 
		purchaseOne.setX(buttonCoordinates[0]);
		Text purchaseOneText = new Text(0, 0, GameTextures.getInstance().smallFont, "800金币", getVertexBufferObjectManager());
		float[] textCoordinates = BodyUtils.getOffsetPosition(purchaseOne.getWidth(), purchaseOne.getHeight(),
				purchaseOneText.getWidth(), purchaseOneText.getHeight(), 0);
		purchaseOneText.setPosition(textCoordinates[0], textCoordinates[1]);
		purchaseOne.attachChild(purchaseOneText);
		purchaseOne.setTag(1001);
		purchaseButtons.attachChild(purchaseOne);
		
		// Each later button is passed the previous button's bottom edge plus 10, so the buttons
		// must be built in this order.
		Sprite purchaseTwo = new StoreTabTwoButton(this, (purchaseOne.getY() + purchaseOne.getHeight() + 10),
				GameTextures.getInstance().uiPackLibrary.get(3), getVertexBufferObjectManager());
		scene.registerTouchArea(purchaseTwo);
		purchaseTwo.setX(buttonCoordinates[0]);
		Text purchaseTwoText = new Text(0, 0, GameTextures.getInstance().smallFont, "1600金币", getVertexBufferObjectManager());
		// Reuses the text offsets computed for the first label; the refresh label gets its own
		// offsets from its own text.
		purchaseTwoText.setPosition(textCoordinates[0], textCoordinates[1]);
		purchaseTwo.attachChild(purchaseTwoText);
		purchaseTwo.setTag(1002);
		purchaseButtons.attachChild(purchaseTwo);
		
		Sprite purchaseThree = new StoreTabThreeButton(this, (purchaseTwo.getY() + purchaseTwo.getHeight() + 10),
				GameTextures.getInstance().uiPackLibrary.get(3), getVertexBufferObjectManager());
		scene.registerTouchArea(purchaseThree);
		purchaseThree.setX(buttonCoordinates[0]);
		Text purchaseThreeText = new Text(0, 0, GameTextures.getInstance().smallFont, "4000金币", getVertexBufferObjectManager());
		purchaseThreeText.setPosition(textCoordinates[0], textCoordinates[1]);
		purchaseThree.attachChild(purchaseThreeText);
		purchaseThree.setTag(1003);
		purchaseButtons.attachChild(purchaseThree);
		
		Sprite refresh = new StoreRefreshButton(this, (purchaseThree.getY() + purchaseThree.getHeight() + 10),
				GameTextures.getInstance().uiPackLibrary.get(3), getVertexBufferObjectManager());
		scene.registerTouchArea(refresh);
		refresh.setX(buttonCoordinates[0]);
		Text refreshText = new Text(0, 0, GameTextures.getInstance().smallFont, "免费获取金币", getVertexBufferObjectManager());
		coordinates = BodyUtils.getOffsetPosition(refresh.getWidth(), refresh.getHeight(),
				refreshText.getWidth(), refreshText.getHeight(), 0);
		refreshText.setPosition(coordinates[0], coordinates[1]);
		refresh.attachChild(refreshText);
		refresh.setTag(1004);
		purchaseButtons.attachChild(refresh);

		// The close button is a FreeCoinsButton, whose touch-up calls hidePurchaseButtons.
		Sprite cancelButton = new FreeCoinsButton(this, GameTextures.getInstance().uiPackLibrary.get(1), getVertexBufferObjectManager());
		cancelButton.setTag(1005);
		cancelButton.setPosition(purchaseButtons.getWidth() - cancelButton.getWidth(), 0);
		purchaseButtons.attachChild(cancelButton);
		scene.registerTouchArea(cancelButton);
		scene.attachChild(purchaseButtons);
	}
	
	@Override
	protected final void loadScene() {
		GameTextures.getInstance().init(super.mEngine, appContext, storeHandler);
		GameTextures.getInstance().loadStore();
		super.startScene();
		coinWallet = new GameSettings(this);
	}
	
	@Override
	protected final Scene createScene() {
		// 创建背景
		Sprite background = new Sprite(0   , 0   , GameTextures.getInstance().uiPackLibrary.get(5), getVertexBufferObjectManager());
		background.setSize(screenWidth, screenHeight);
		scene.attachChild(background);
        this.runOnUiThread(new NoCoinHintTask(this));
		
        freeCoinsButton = new StoreFooterButton(this, GameTextures.getInstance().uiPackLibrary.get(3), getVertexBufferObjectManager());
		scene.registerTouchArea(freeCoinsButton);
		Text freeCoinsButtonText = new Text(0, 0, GameTextures.getInstance().smallFont, "免费赚金币", getVertexBufferObjectManager());
		float coordinates[] = BodyUtils.getOffsetPosition(freeCoinsButton.getWidth(), freeCoinsButton.getHeight(),
				freeCoinsButtonText.getWidth(), freeCoinsButtonText.getHeight(), 0);
		freeCoinsButtonText.setPosition(coordinates[0], coordinates[1]);
		freeCoinsButton.attachChild(freeCoinsButtonText);
		scene.attachChild(freeCoinsButton);

		Sprite backToMenuButton = new StoreBackToMenuButton(this, GameTextures.getInstance().uiPackLibrary.get(1), getVertexBufferObjectManager());
		backToMenuButton.setPosition(screenWidth - backToMenuButton.getWidth()-13, 10);
		scene.attachChild(backToMenuButton);
		scene.registerTouchArea(backToMenuButton);
        // Starts from the wallet; from here on, getCoins and updateCoins treat this text as the
        // balance.
        coinsText = new Text(390, 60, GameTextures.getInstance().smallFont, ""+coinWallet.getCoinNum(), 5, getVertexBufferObjectManager());
        scene.attachChild(coinsText);
        coinsText.setScale(0.8f);
        // Row i sits 44 px below row i-1: price text at y 100+44i and tag button at 89+44i, e.g.
        // row 3 at 232 and 221. Each button is tagged i, matching the row indexes buyItem takes.
        for(int i=0; i< 5; i++) {
        	Text price = new Text(300, 100+i*44, GameTextures.getInstance().smallFont, prices[i], getVertexBufferObjectManager());
            scene.attachChild(price);
            price.setScale(0.8f);
            
        	Sprite tagButton = new StoreTagButton(this, 89+i*44, GameTextures.getInstance().uiPackLibrary.get(0), getVertexBufferObjectManager());
        	tagButton.setTag(i);
        	scene.registerTouchArea(tagButton);
        	scene.attachChild(tagButton);
        	// Runs once per row; after the first pass it only updates the same icon and counters.
        	refreshItems();
        }
        return scene;
	}
	
	@Override
	public void onBackPressed(){}
	@Override
	public void onResume() {
		super.onResume();
		// Reloads the label from the wallet on return, e.g. after PayResultHandler credited coins
		// in PayActivity. The null check skips this before createScene has run.
		if(coinsText != null) coinsText.setText(""+coinWallet.getCoinNum());
	}

}
