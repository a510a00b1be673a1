/*
 * A menu sprite that, when a touch on it is released, plays the BUTTON1 sound and asks MenuStage
 * to open the screen selected by the value 2.
 */
package com.ks.luckycat.gunwar.stage;

import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class MenuStoreButton extends Sprite
{
	final MenuStage menu;
	MenuStoreButton(final MenuStage menu, ITextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		super(0, 0, textureRegion, vertexBufferObjectManager);
		this.menu = menu;
	}
	@Override
	public final boolean onAreaTouched(final TouchEvent touchEvent, final float localX, final float localY) {
		// Only the release acts, so pressing down or dragging does nothing, and each release both
		// sounds and opens the screen.
		if (touchEvent.getAction() == TouchEvent.ACTION_UP)  {
			menu.soundManager.playSound(SoundId.BUTTON1);
			MenuStage.openSelectedScreen(menu, 2);
		}
		// Returning true for every action, not only the release, tells AndEngine the touch was
		// handled here.
		return true;
	}
	
}
