/*
 * Store button that returns to the menu. A press plays a click and grows the sprite to 1.1. A
 * release restores the size, runs the store's leave step, unloads the store textures and starts
 * MenuStage.
 */
package com.ks.luckycat.gunwar.stage;

import android.content.Intent;
import android.view.MotionEvent;

import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class StoreBackToMenuButton extends Sprite {
	final StoreStage stage;

	StoreBackToMenuButton(StoreStage store, ITextureRegion backRegion,
			VertexBufferObjectManager vbo) {
		super(0, 0, backRegion, vbo);
		stage = store;
	}

	public final boolean onAreaTouched(TouchEvent touch, float x, float y) {
		if (touch.getAction() == MotionEvent.ACTION_DOWN) {
			SoundEffects.playSound(SoundId.BUTTON1);
			setScale(1.1f);
		}
		if (touch.getAction() == MotionEvent.ACTION_UP) {
			setScale(1.0f);
			// The leave step and the texture unload both run before the menu activity is started.
			StoreStage.prepareLeave(stage);
			GameTextures.getInstance().unloadStore();
			Intent intent = new Intent(stage, MenuStage.class);
			stage.startActivity(intent);
		}
		return true;
	}
}
