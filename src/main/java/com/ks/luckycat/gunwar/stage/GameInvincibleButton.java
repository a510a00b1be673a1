package com.ks.luckycat.gunwar.stage;

import android.view.MotionEvent;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class GameInvincibleButton extends Sprite {
	final GameStage stage;

	GameInvincibleButton(GameStage game, ITextureRegion region,
			VertexBufferObjectManager vbo) {
		super(0, 0, region, vbo);
		stage = game;
	}

	public final boolean onAreaTouched(TouchEvent touch, float x, float y) {
		if (touch.getAction() == MotionEvent.ACTION_DOWN) {
			// One "WUDI" use is spent before invincibility starts. The button then loses its
			// touch area and hides, so it acts only once.
			stage.saveData.addStatusValue("WUDI", -1);
			GameStage.player.cloak();
			stage.hud.unregisterTouchArea(stage.shieldButton);
			stage.shieldButton.setVisible(false);
		}
		return true;
	}
}
