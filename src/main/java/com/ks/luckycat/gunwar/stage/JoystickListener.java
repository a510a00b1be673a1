/*
 * Forwards joystick movement to GameStage.handleDirection. Movement is ignored when there is no
 * player, the game is paused or control is locked.
 */
package com.ks.luckycat.gunwar.stage;

import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;

final class JoystickListener implements AnalogOnScreenControl.IAnalogOnScreenControlListener {
	final CreateJoystickTask task;

	JoystickListener(CreateJoystickTask joystickTask) {
		task = joystickTask;
	}

	public final void onControlChange(BaseOnScreenControl control,
			float pValueX, float pValueY) {
		// The null check covers the time after GameResetTask has set the player to null.
		if (GameStage.player != null && (!GameStage.paused && !GameStage.player.controlLocked)) {
			GameStage.handleDirection(pValueX, pValueY);
		}
	}

	public final void onControlClick(AnalogOnScreenControl control) {
	}
}
