/*
 * Pause button: each touch-down plays a click, shows the tile for the state being entered, flips
 * the static GameStage.paused flag and schedules the stage's updateTask on its messageHandler 200
 * ms later.
 */
package com.ks.luckycat.gunwar.stage;

import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class DelayedToggleSprite extends AnimatedSprite {
	final GameStage stage;

	DelayedToggleSprite(GameStage gameStage, float x, ITiledTextureRegion tr,
			VertexBufferObjectManager vbom) {
		super(x, 0f, tr, vbom);
		this.stage = gameStage;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent evt, float x, float y) {
		if (evt.getAction() == TouchEvent.ACTION_DOWN) {
			SoundEffects.playSound(SoundId.BUTTON1);
			// The tile is chosen from the old value: leaving pause shows tile 1, entering pause
			// shows tile 0.
			if (GameStage.paused) {
				this.setCurrentTileIndex(1);
			} else {
				this.setCurrentTileIndex(0);
			}
			GameStage.paused = !GameStage.paused;
			// Posted after the flip, so the task sees the new paused value.
			stage.messageHandler.postDelayed(this.stage.updateTask, 200L);
		}
		return true;
	}
}
