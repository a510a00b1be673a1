/*
 * Animated sprite button on the pause overlay. Touches are ignored unless the overlay is visible.
 */
package com.ks.luckycat.gunwar.stage;

import android.view.MotionEvent;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class GameAnimatedButton extends AnimatedSprite {
	final GameStage stage;

	GameAnimatedButton(GameStage game, ITiledTextureRegion region,
			VertexBufferObjectManager vbo) {
		super(0, 0, region, vbo);
		stage = game;
	}

	public final boolean onAreaTouched(TouchEvent touch, float x, float y) {
		// Same pressed frames as GameToggleButton, but release only hides the exit dialog, which
		// resumes the game.
		if (stage.pauseOverlay.isVisible()) {
			if (touch.getAction() == MotionEvent.ACTION_DOWN) {
				// Tile 1 shows while the button is held down.
				setCurrentTileIndex(1);
			}
			if (touch.getAction() == MotionEvent.ACTION_UP) {
				setCurrentTileIndex(0);
				GameStage.toggleExitDialog(stage);
			}
		}
		// Returns true in every case, so the touch counts as handled even when the overlay is
		// hidden.
		return true;
	}
}
