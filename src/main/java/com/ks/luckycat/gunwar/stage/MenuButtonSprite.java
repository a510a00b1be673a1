/*
 * Menu button fixed at x 350 on the game screen; each touch-down plays a click and calls
 * GameStage.toggleExitDialog with the owning stage.
 */
package com.ks.luckycat.gunwar.stage;

import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

// 游戏界面按钮触屏事件监听
final class MenuButtonSprite extends Sprite {
	final GameStage stage;

	MenuButtonSprite(GameStage gameStage, ITextureRegion tr,
			VertexBufferObjectManager vbom) {
		super(350f, 0f, tr, vbom);
		this.stage = gameStage;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent evt, float x, float y) {
		if (evt.getAction() == TouchEvent.ACTION_DOWN) {
			SoundEffects.playSound(SoundId.BUTTON1);
			GameStage.toggleExitDialog(stage);
			return true;
		}
		// Other actions are ignored but are still reported as handled, like the down path.
		return true;
	}
}
