/*
 * Store button fixed at 40,40 that brings up the purchase buttons on release. A press plays the
 * second click sound and scales the sprite to 1.1.
 */
package com.ks.luckycat.gunwar.stage;

import android.view.MotionEvent;

import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class StoreFooterButton extends Sprite {
	final StoreStage stage;

	StoreFooterButton(StoreStage store, ITextureRegion footerRegion,
			VertexBufferObjectManager vbo) {
		super(40, 40, footerRegion, vbo);
		stage = store;
	}

	public final boolean onAreaTouched(TouchEvent touch, float x, float y) {
		if (touch.getAction() == MotionEvent.ACTION_DOWN) {
			SoundEffects.playSound(SoundId.BUTTON2);
			setScale(1.1f);
		}
		// A move between press and release does nothing, so the sprite stays at 1.1 until the
		// release comes.
		if (touch.getAction() == MotionEvent.ACTION_UP) {
			setScale(1.0f);
			stage.showPurchaseButtons();
		}
		return true;
	}
}
