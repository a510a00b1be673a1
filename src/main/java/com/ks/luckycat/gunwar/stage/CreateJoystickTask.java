/*
 * Builds the on-screen analog joystick from the shared game textures. It installs the joystick as
 * the child scene of the game scene, with a JoystickListener that forwards stick movement.
 */
package com.ks.luckycat.gunwar.stage;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.opengl.texture.region.TextureRegion;

import com.ks.luckycat.gunwar.texture.GameTextures;

final class CreateJoystickTask implements Runnable {
	final GameStage stage;

	CreateJoystickTask(GameStage game) {
		stage = game;
	}

	public final void run() {
		TextureRegion controlBase = GameTextures.getInstance().onScreenBase;
		TextureRegion controlKnob = GameTextures.getInstance().onScreenKnob;
		// The joystick sits 33 px from the left with the bottom of its base 20 px above the screen
		// bottom. Updates come 0.1 s apart, and a press shorter than 200 ms counts as a click.
		AnalogOnScreenControl joystick = new AnalogOnScreenControl(
				33,
				GameStage.screenHeight - controlBase.getHeight() - 20,
				GameStage.camera,
				controlBase,
				controlKnob,
				0.1f,
				200L,
				stage.getVertexBufferObjectManager(),
				new JoystickListener(this));
		// Alpha blending lets the 0.5 alpha on the next line draw the base half transparent.
		joystick.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		joystick.getControlBase().setAlpha(0.5f);
		joystick.getControlBase().setScale(1.1f);
		joystick.getControlKnob().setScale(1.1f);
		// Puts the knob back at the middle of the base after the scaling.
		joystick.refreshControlKnobPosition();
		GameStage.scene.setChildScene(joystick);
	}
}
