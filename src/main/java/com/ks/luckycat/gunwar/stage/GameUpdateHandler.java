/*
 * Per-frame update on the game scene. It spawns the boss the first time the boss point comes into
 * view, respawns the player after leaving the camera view while not hurt, and acts on the spike
 * flags set by GameContactListener. Each spike flag is cleared once it has been handled, so one
 * contact is acted on once.
 */
package com.ks.luckycat.gunwar.stage;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.shape.IShape;

final class GameUpdateHandler implements IUpdateHandler {
	final GameStage stage;

	GameUpdateHandler(GameStage game) {
		stage = game;
	}

	public final void onUpdate(float pSecondsElapsed) {
		// bossPointSeen latches, so spawnBoss runs once until reset clears it.
		if (!stage.bossPointSeen && GameStage.camera.isRectangularShapeVisible(stage.bossPoint)) {
			stage.bossPointSeen = true;
			GameStage.spawnBoss(stage);
		}
		if (!GameStage.player.hurt
				&& !GameStage.camera.isRectangularShapeVisible(GameStage.player)) {
			// Calls respawn with -1 whenever the player is out of the camera view and not hurt.
			GameStage.player.respawn(-1);
		}
		if (stage.touchedSpike) {
			IShape shapeToTeleport = null;

			// When both strings contain dingci the hint wins, because it is checked second. If no
			// matching shape is found, the player dies at its own body's x.
			if (stage.pendingText.contains("dingci")) {
				shapeToTeleport = GameStage.findShapeByData(stage.pendingText);
			}
			if (stage.pendingHint.contains("dingci")) {
				shapeToTeleport = GameStage.findShapeByData(stage.pendingHint);
			}

			if (shapeToTeleport != null) {
				GameStage.player.dieAt(shapeToTeleport.getX());
			} else {
				GameStage.player.dieAt(stage.playerBody.getPosition().x);
			}

			stage.touchedSpike = false;
		}
		if (stage.pendingFlag) {
			// Removes whichever of the pair contains enemy, so if both do, both bodies are
			// removed.
			if (stage.pendingText.contains("enemy")) {
				stage.removeBodyByData(stage.pendingText);
			}
			if (stage.pendingHint.contains("enemy")) {
				stage.removeBodyByData(stage.pendingHint);
			}
			stage.pendingFlag = false;
		}
	}

	public final void reset() {
	}
}
