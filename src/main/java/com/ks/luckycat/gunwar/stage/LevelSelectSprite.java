/*
 * Level tile that starts whichever level its tag names, with no gating: touch-down plays a click
 * and enlarges the sprite to 1.1, and touch-up restores scale 1.0, stores the tag into the shared
 * levelId and calls startSelectedLevel.
 */
package com.ks.luckycat.gunwar.stage;

import android.view.MotionEvent;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** 触屏监听关卡选择 */
final class LevelSelectSprite extends Sprite {
	final LevelSelected selected;

	LevelSelectSprite(LevelSelected selectLevel, float pX, float pY,
			ITextureRegion tr, VertexBufferObjectManager vbom) {
		super(pX, pY, tr, vbom);
		this.selected = selectLevel;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent evt, float x, float y) {
		if (evt.getAction() == MotionEvent.ACTION_DOWN) {
			SoundEffects.playSound(SoundId.BUTTON1);
			setScale(1.1f);
		}
		// Down and up are checked separately; a move event matches neither and changes nothing.
		if (evt.getAction() == MotionEvent.ACTION_UP) {
			setScale(1.0f);
			// The sprite's tag is the level id. It must be stored before startSelectedLevel, which
			// reads it.
			selected.levelId = getTag();
			LevelSelected.startSelectedLevel(selected);
		}
		// Always consumes the touch.
		return true;
	}
}
