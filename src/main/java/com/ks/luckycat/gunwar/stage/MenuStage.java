/*
 * Main menu stage: loadScene loads the menu textures with this stage's MenuHandler and hands over
 * to startScene, and createScene draws a full-screen background with two labelled buttons, one for
 * the map and one for the store. openSelectedScreen unloads the menu textures before starting the
 * chosen screen. The back key fills the shared DialogManager with an exit title, message, type 2
 * and the MenuHandler, then shows it.
 */
package com.ks.luckycat.gunwar.stage;

import android.content.Intent;
import android.os.Handler;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.BodyUtils;
import com.ks.luckycat.gunwar.ui.DialogManager;
import com.ks.luckycat.gunwar.ui.MusicTrack;
import com.ks.luckycat.gunwar.ui.SoundId;

/** The menu screen for selecting which level to play. */
public class MenuStage extends LoadingStage {
	
	/** Handles the passing of variables between classes and threads. */
	private Handler handler = new MenuHandler(this);

	/** Unloads the menu and opens the level selection (choice 1) or the store. */
	static void openSelectedScreen(MenuStage stage, int choice) {
		GameTextures.getInstance().unloadMenu();
		// Choice 1 opens level selection; any other value opens the store.
		if (choice == 1) {
			stage.startActivity(new Intent(stage, LevelSelected.class));
		} else {
			stage.startActivity(new Intent(stage, StoreStage.class));
		}
	}
	
	@Override
	protected final void loadScene() {
		/* Load the necessary information to load this scene.  */
		GameTextures.getInstance().init(mEngine, appContext, handler);
		GameTextures.getInstance().loadMenu();
		
		super.startScene();
	}

	@Override
	protected final Scene createScene() {
		Sprite background = new Sprite(0, 0, 
		               GameTextures.getInstance()
		                           .menu, 
		               getVertexBufferObjectManager());
		// Stretched to the camera size, 480x320 by default, whatever the texture's own size.
		background.setWidth(screenWidth);
		background.setHeight(screenHeight);
		scene.attachChild(background);
		
		MenuMapButton button1 = 
		        new MenuMapButton(this, 
		                        GameTextures.getInstance()
		                                    .menuButtonBg, 
		                        getVertexBufferObjectManager());
		// Right-aligned 20 pixels from the screen edge; with a 120-pixel-wide button x is 480 -
		// 120 - 20 = 340. The store button below sits 50 pixels lower, at y 250.
		button1.setPosition(screenWidth - button1.getWidth() - 20f, 200f);
		Text button1Label = new Text(0, 0, 
                                     GameTextures.getInstance()
                                                 .smallFont, 
		                           "地图", 
                                   getVertexBufferObjectManager());
		// The result is the label's position inside the button, used as child coordinates once the
		// label is attached.
		float[] offsets = BodyUtils.getOffsetPosition(button1.getWidth(), 
		                                              button1.getHeight(), 
                                                      button1Label.getWidth(), 
                                                      button1Label.getHeight(), 
		                                              0);
		button1Label.setPosition(offsets[0], offsets[1]);
		button1Label.setAlpha(0.7f);
		button1.attachChild(button1Label);
		scene.attachChild(button1);
		scene.registerTouchArea(button1);

		MenuStoreButton button2 = 
		        new MenuStoreButton(this, 
		                        GameTextures.getInstance()
		                                .menuButtonBg, 
		                        getVertexBufferObjectManager());
		button2.setPosition(screenWidth - button2.getWidth() - 20f, 250f);
		Text button2Label = new Text(0, 0, 
                                     GameTextures.getInstance()
                                                 .smallFont, 
		                           "商店", 
                                   getVertexBufferObjectManager());
		// Reuses button1's offsets; they fit because both buttons use menuButtonBg and both labels
		// are two characters in smallFont.
		button2Label.setPosition(offsets[0], offsets[1]);
		button2Label.setAlpha(0.7f);
		button2.attachChild(button2Label);
		scene.attachChild(button2);
		scene.registerTouchArea(button2);
		
		return scene;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Music stops on every pause; onResume restarts the looping menu track only if nothing is
		// playing.
		musicPlayer.stopMusic();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (musicPlayer != null && !musicPlayer.isPlaying()) {
			/* Play the music. */
			musicPlayer.playMusic(MusicTrack.MENUBG, true, 100);
		}
	}
	
	@Override
	public void onBackPressed() {
		DialogManager 
		dialogManager = DialogManager.getInstance();
		/* Execute the dialog box to display the menu. */
		dialogManager.title = "退出";
		dialogManager.message = "退出游戏？";
		dialogManager.handler = handler;
		dialogManager.dialogType = 2;
		dialogManager.showDialog(this);
		// The click sound plays after the dialog has been shown.
		soundManager.playSound(SoundId.BUTTON1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
