/*
 * Back button at the origin of the level-selection screen; it reacts only on touch-up, playing a
 * click and then calling LevelSelected.returnToMenu.
 */
package com.ks.luckycat.gunwar.stage;

import android.view.MotionEvent;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

// 选关界面按钮触屏监听
final class StartLevelSprite extends Sprite {
	final LevelSelected selected;

	StartLevelSprite(LevelSelected selectLevel, ITextureRegion tr,
			VertexBufferObjectManager vbom) {
		super(0f, 0f, tr, vbom);
		this.selected = selectLevel;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent evt, float x, float y) {
		// Unlike the level tiles, it has no press scaling and ignores touch-down, so the action
		// fires on release.
		if (evt.getAction() == MotionEvent.ACTION_UP) {
			SoundEffects.playSound(SoundId.BUTTON1);
			// The sound plays before returnToMenu, so it starts even though returnToMenu leaves
			// this screen.
			LevelSelected.returnToMenu(selected);
		}
		return true;
	}
}
