package com.ks.luckycat.gunwar.stage;

import android.view.MotionEvent;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class GameToggleButton extends AnimatedSprite {
	final GameStage stage;

	GameToggleButton(GameStage game, ITiledTextureRegion region,
			VertexBufferObjectManager vbo) {
		super(0, 0, region, vbo);
		stage = game;
	}

	public final boolean onAreaTouched(TouchEvent touch, float x, float y) {
		// Only reacts while the pause overlay is visible. Tile 1 is the pressed frame and tile 0
		// is normal. Release hides the overlay and then leaves to level select.
		if (stage.pauseOverlay.isVisible()) {
			if (touch.getAction() == MotionEvent.ACTION_DOWN) {
				setCurrentTileIndex(1);
			}
			if (touch.getAction() == MotionEvent.ACTION_UP) {
				setCurrentTileIndex(0);
				GameStage.toggleExitDialog(stage);
				GameStage.exitToLevelSelect(stage);
			}
		}
		return true;
	}
}
