/*
 * Store tab button placed at 0,20 that leads to payment tier 1, unlike the other two tabs, which
 * take their y from the caller.
 */
package com.ks.luckycat.gunwar.stage;

import android.view.MotionEvent;

import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class StoreTabOneButton extends Sprite {
	final StoreStage stage;

	StoreTabOneButton(StoreStage store, ITextureRegion tabRegion,
			VertexBufferObjectManager vbo) {
		super(0, 20, tabRegion, vbo);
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
			// for coin tier 1.
			StoreStage.openPayActivity(stage, 1);
		}
		// Returns true for every action, including moves, so each touch counts as handled.
		return true;
	}
}
