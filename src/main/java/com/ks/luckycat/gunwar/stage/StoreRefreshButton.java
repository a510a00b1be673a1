package com.ks.luckycat.gunwar.stage;

import android.view.MotionEvent;

import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class StoreRefreshButton extends Sprite {
	final StoreStage stage;

	StoreRefreshButton(StoreStage store, float y, ITextureRegion refreshRegion,
			VertexBufferObjectManager vbo) {
		super(20, y, refreshRegion, vbo);
		stage = store;
	}

	public final boolean onAreaTouched(TouchEvent touch, float x, float y) {
		if (touch.getAction() == MotionEvent.ACTION_DOWN) {
			SoundEffects.playSound(SoundId.BUTTON2);
			setScale(1.1f);
		}
		if (touch.getAction() == MotionEvent.ACTION_UP) {
			setScale(1.0f);
			// Release restores normal scale and then opens the ad list for free coins. Press
			// only plays a sound and enlarges.
			StoreStage.openAdList(stage);
		}
		return true;
	}
}
