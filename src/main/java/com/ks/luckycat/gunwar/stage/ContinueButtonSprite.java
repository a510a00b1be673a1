/*
 * Turns a touch-down on the action button into either a drop through a platform or a jump, reading
 * the shared static GameStage state (paused, player, direction) and this stage's onLand and
 * onPlatform flags.
 */
package com.ks.luckycat.gunwar.stage;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

// 游戏界面行动按钮触屏事件监听
final class ContinueButtonSprite extends Sprite {
	final GameStage stage;

	ContinueButtonSprite(GameStage gameStage, ITextureRegion tr,
			VertexBufferObjectManager vbom) {
		super(0f, 0f, tr, vbom);
		this.stage = gameStage;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent evt, float x, float y) {
		if (!GameStage.paused && evt.getAction() == TouchEvent.ACTION_DOWN && !GameStage.player.dead) {
			// Standing on a platform (not on land) with "s" drops through it. Only the platform flag
			// is cleared.
			if (!GameStage.player.shooting && !stage.onLand
					&& stage.onPlatform && GameStage.direction.equals("s")) {
				GameStage.player.shoot(GameStage.direction);
				stage.onPlatform = false;
			} else if (!GameStage.player.leftWall && !GameStage.player.shooting
					&& (stage.onLand || stage.onPlatform)) {
				GameStage.player.jump();
				// Clearing both ground flags blocks another jump until something sets one back to
				// true.
				stage.onLand = false;
				stage.onPlatform = false;
			}
		}
		// Returns true on every path, so the touch counts as handled even when it is ignored.
		return true;
	}
}
