/*
 * Store tab button at x 20 with a y from the caller, leading to payment tier 3.
 */
package com.ks.luckycat.gunwar.stage;

import android.view.MotionEvent;

import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class StoreTabThreeButton extends Sprite {
	final StoreStage stage;

	StoreTabThreeButton(StoreStage store, float y, ITextureRegion tabRegion,
			VertexBufferObjectManager vbo) {
		super(20, y, tabRegion, vbo);
		stage = store;
	}

	public final boolean onAreaTouched(TouchEvent touch, float x, float y) {
		// Down and up are handled separately, so a touch that never sends an up event leaves the
		// sprite at 1.1.
		if (touch.getAction() == MotionEvent.ACTION_DOWN) {
			SoundEffects.playSound(SoundId.BUTTON2);
			setScale(1.1f);
		}
		if (touch.getAction() == MotionEvent.ACTION_UP) {
			setScale(1.0f);
			// Press plays a click and enlarges to 1.1. Release restores scale and opens PayActivity
			// for coin tier 3.
			StoreStage.openPayActivity(stage, 3);
		}
		// Returns true for every action, including moves, so each touch counts as handled.
		return true;
	}
}
