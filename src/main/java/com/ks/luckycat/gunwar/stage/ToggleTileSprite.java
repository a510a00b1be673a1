package com.ks.luckycat.gunwar.stage;

import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Tapping flips GameStage.muted. The tile shows the new state: tile 1 means the sound is now
 * off.
 */
final class ToggleTileSprite extends AnimatedSprite {
	final GameStage stage;

	ToggleTileSprite(GameStage gameStage, float x, ITiledTextureRegion tr,
			VertexBufferObjectManager vbom) {
		super(x, 0f, tr, vbom);
		this.stage = gameStage;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent evt, float x, float y) {
		if (evt.getAction() == TouchEvent.ACTION_DOWN) {
			SoundEffects.playSound(SoundId.BUTTON1);
			if (GameStage.muted) {
				// The tile is picked from the value before the flip. Old true gives tile 0, old
				// false gives tile 1.
				this.setCurrentTileIndex(0);
			} else {
				this.setCurrentTileIndex(1);
			}
			GameStage.muted = !GameStage.muted;
			// Runs after the flip so the refresh sees the new muted state.
			GameStage.toggleMusic(stage);
		}
		return true;
	}
}
