/*
 * Level tile on the selection screen: pressing enlarges it to 1.1, and releasing restores scale
 * 1.0 and, when the tag matches, stores the tag as levelId and starts that level.
 */
package com.ks.luckycat.gunwar.stage;

import android.view.MotionEvent;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

// 选关界面关卡触屏监听，仅标签为 index + 1 的关卡可进入
final class IndexedLevelSprite extends Sprite {
	final LevelSelected selected;
	private final int index;

	IndexedLevelSprite(LevelSelected selectLevel, float x, float y,
			ITextureRegion tr, VertexBufferObjectManager vbom, int idx) {
		super(x, y, tr, vbom);
		this.selected = selectLevel;
		this.index = idx;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent evt, float x, float y) {
		if (evt.getAction() == MotionEvent.ACTION_DOWN) {
			setScale(1.1f);
		}
		if (evt.getAction() == MotionEvent.ACTION_UP) {
			setScale(1.0f);
			// Example: with index 2, only a tile tagged 3 starts; any other tag just shrinks back.
			if (this.getTag() == index + 1) {
				// levelId is set before startSelectedLevel is called with the same LevelSelected.
				selected.levelId = getTag();
				LevelSelected.startSelectedLevel(selected);
			}
		}
		return true;
	}
}
