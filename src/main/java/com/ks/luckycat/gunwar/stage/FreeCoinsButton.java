/*
 * Sprite button that plays a click sound and grows to 110% on touch-down. On touch-up it restores
 * its scale and dismisses the store's purchase panel through StoreStage.hidePurchaseButtons.
 */
package com.ks.luckycat.gunwar.stage;

import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class FreeCoinsButton extends Sprite
{
	final StoreStage store;
	FreeCoinsButton(final StoreStage store, ITextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		super(0, 0, textureRegion, vertexBufferObjectManager);
		this.store = store;
	}
	@Override
	public final boolean onAreaTouched(final TouchEvent touchEvent, final float localX, final float localY) {
		if (touchEvent.getAction() == TouchEvent.ACTION_DOWN)  {
			store.soundManager.playSound(SoundId.BUTTON2);
			super.setScale(1.1f);
		}
		if (touchEvent.getAction() == TouchEvent.ACTION_UP)  {
			super.setScale(1f);
			StoreStage.hidePurchaseButtons(store);
		}
		// Returning true for every action marks the touch as handled, so sprites beneath the
		// button do not get it.
		return true;
	}
}
