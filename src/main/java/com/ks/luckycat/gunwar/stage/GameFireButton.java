/*
 * Sprite button that fires the player's gun toward the current joystick direction on touch down,
 * unless the game is paused or player control is locked.
 */
package com.ks.luckycat.gunwar.stage;

import android.view.MotionEvent;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class GameFireButton extends Sprite {
	final GameStage stage;

	GameFireButton(GameStage game, ITextureRegion region,
			VertexBufferObjectManager vbo) {
		super(0, 0, region, vbo);
		stage = game;
	}

	public final boolean onAreaTouched(TouchEvent touch, float x, float y) {
		if (!GameStage.paused && touch.getAction() == MotionEvent.ACTION_DOWN
				&& !GameStage.player.controlLocked) {
			GameStage.player.fireInDirection(GameStage.direction);
		}
		// Reports the touch as handled, including touches it ignores.
		return true;
	}
}
