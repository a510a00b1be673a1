package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.BodyUtils;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.opengl.texture.region.TiledTextureRegion;

final class Boss2PartAnimationListener implements IAnimationListener {
	final Boss2Part boss;
	
	Boss2PartAnimationListener(Boss2Part part) {
		this.boss = part;
	}
	
	@Override
	public final void onAnimationFinished(AnimatedSprite arg0) {
		
		// lineSprite is created on the first warning and reused afterwards. It spans the screen
		// width and starts just left of the boss.
		if (boss.lineSprite == null) {
			TiledTextureRegion texture = GameTextures.getInstance().bossTwoBulletLine;
			boss.lineSprite = new AnimatedSprite(0, 0, texture, boss.getVertexBufferObjectManager());
			boss.lineSprite.setWidth(GameStage.screenWidth);
			
			float[] position = BodyUtils.getOffsetPosition(boss.getWidth(), boss.getHeight(), boss.lineSprite.getWidth(), boss.lineSprite.getHeight(), 0);
			boss.lineSprite.setPosition(-boss.lineSprite.getWidth(), position[1]);
			boss.attachChild(boss.lineSprite);	
			
			// Registered only once. It checks visibility itself, so damage applies only while the
			// line is shown.
			boss.lineSprite.registerUpdateHandler(new ContactDamageHandler(boss));
		}

		boss.sound.playSound(SoundId.BOSS2_LINE);
		boss.lineSprite.setVisible(true);
		// 800 ms per frame, played once. hideTask hides both effects 1500 ms later through the
		// Android Handler.
		boss.lineSprite.animate(800, 0);
		boss.handler.postDelayed(boss.hideTask, 1500);
	}

	@Override
	public final void onAnimationFrameChanged(AnimatedSprite arg0, int arg1, int arg2) {}

	@Override
	public final void onAnimationLoopFinished(AnimatedSprite arg0, int arg1, int arg2) {}

	@Override
	public final void onAnimationStarted(AnimatedSprite arg0, int arg1) {
		// Shows the warning effect that showWarning hid before starting it.
		boss.hitEffect.setVisible(true);
	}

}
