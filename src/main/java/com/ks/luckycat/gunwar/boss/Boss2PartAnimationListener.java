/*
 * Drives the line attack that follows showWarning's effect. When the effect starts, it becomes
 * visible. When it finishes, the line sprite is built once, then the sound plays and the line is
 * shown and animated. A hide is then scheduled 1500 ms later.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.BodyUtils;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.opengl.texture.region.TiledTextureRegion;

final class Boss2PartAnimationListener implements IAnimationListener {
	final Boss2Part part;
	
	Boss2PartAnimationListener(Boss2Part part) {
		this.part = part;
	}
	
	@Override
	public final void onAnimationFinished(AnimatedSprite arg0) {
		
		// Built only on the first attack. Later attacks reuse the sprite and its single
		// ContactDamageHandler.
		if (part.lineSprite == null) {
			TiledTextureRegion texture = GameTextures.getInstance().bossTwoBulletLine;
			part.lineSprite = new AnimatedSprite(0, 0, texture, part.getVertexBufferObjectManager());
			// Stretched to the screen width, then shifted left by that width. The line therefore
			// spans to the left of the part and ends at its left edge.
			part.lineSprite.setWidth(GameStage.screenWidth);
			
			float[] position = BodyUtils.getOffsetPosition(part.getWidth(), part.getHeight(), part.lineSprite.getWidth(), part.lineSprite.getHeight(), 0);
			part.lineSprite.setPosition(-part.lineSprite.getWidth(), position[1]);
			part.attachChild(part.lineSprite);	
			
			part.lineSprite.registerUpdateHandler(new ContactDamageHandler(part));
		}

		part.sound.playSound(SoundId.BOSS2_LINE);
		part.lineSprite.setVisible(true);
		part.lineSprite.animate(800, 0);
		// hideTask hides both hitEffect and lineSprite. Until it runs, ContactDamageHandler can
		// kill the player.
		part.handler.postDelayed(part.hideTask, 1500);
	}

	@Override
	public final void onAnimationFrameChanged(AnimatedSprite arg0, int arg1, int arg2) {}

	@Override
	public final void onAnimationLoopFinished(AnimatedSprite arg0, int arg1, int arg2) {}

	@Override
	public final void onAnimationStarted(AnimatedSprite arg0, int arg1) {
		// Pairs with the setVisible(false) call in showWarning, which keeps the effect hidden
		// until this point.
		part.hitEffect.setVisible(true);
	}

}
