package com.ks.luckycat.gunwar.stage;

import android.view.MotionEvent;

import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class StoreTagButton extends Sprite {
	final StoreStage stage;

	StoreTagButton(StoreStage store, float y, ITextureRegion tagRegion,
			VertexBufferObjectManager vbo) {
		// x is fixed at 350; only y varies from one tag button to the next.
		super(350, y, tagRegion, vbo);
		stage = store;
	}

	public final boolean onAreaTouched(TouchEvent touch, float x, float y) {
		if (touch.getAction() == MotionEvent.ACTION_DOWN) {
			SoundEffects.playSound(SoundId.BUTTON2);
			setScale(1.1f);
		}
		if (touch.getAction() == MotionEvent.ACTION_UP) {
			setScale(1.0f);
			// The sprite's own tag chooses the item bought, so each tag button needs its tag set
			// when it is created.
			StoreStage.buyItem(stage, getTag());
		}
		return true;
	}
}
