package com.ks.luckycat.gunwar.stage;

import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Tapping flips GameStage.bossMode. The tile shows the new state: tile 1 means boss mode is now
 * on.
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
		if (evt.getAction() == 0) {
			SoundEffects.playSound(SoundId.BUTTON1);
			if (GameStage.bossMode) {
				// The tile is picked from the value before the flip. Old true gives tile 0, old
				// false gives tile 1.
				this.setCurrentTileIndex(0);
			} else {
				this.setCurrentTileIndex(1);
			}
			GameStage.bossMode = !GameStage.bossMode;
			// Runs after the flip so the refresh sees the new bossMode.
			GameStage.toggleMusic(stage);
		}
		return true;
	}
}
