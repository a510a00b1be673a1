/*
 * Tears down a game stage so that it can be built again. It clears the HUD and the scene, destroys
 * the player body, drops the physics world, empties the shared entity lists, and nulls or clears
 * the boss, overlay and button fields. Much of this state is held in static GameStage fields,
 * which outlive this stage object, so they are reset here as well.
 */
package com.ks.luckycat.gunwar.stage;

final class GameResetTask implements Runnable {
	final GameStage stage;

	GameResetTask(GameStage game) {
		stage = game;
	}

	public final void run() {
		stage.hud.detachChildren();
		GameStage.scene.detachChildren();
		stage.hud.clearTouchAreas();
		GameStage.scene.clearUpdateHandlers();
		// The player body is destroyed and its connector unregistered while physicsWorld is still
		// set, because it is nulled just after.
		stage.physicsWorld.destroyBody(stage.playerBody);
		stage.physicsWorld.unregisterPhysicsConnector(stage.physicsWorld
				.getPhysicsConnectorManager().findPhysicsConnectorByShape(
						GameStage.player));
		stage.physicsWorld = null;
		GameStage.namedEntities.clear();
		GameStage.pendingList.clear();
		GameStage.cachedList.clear();
		GameStage.enemies.clear();

		// Clearing both boss flags lets GameUpdateHandler spawn a boss again when the boss point
		// next comes into view.
		GameStage.bossSpawned = false;
		stage.bossPointSeen = false;

		GameStage.clearObjectRect(stage);
		GameStage.clearBossOneSprite(stage);
		GameStage.clearPlayerBody(stage);
		// player is nulled here, and JoystickListener checks for a null player.
		GameStage.player = null;
		GameStage.clearBoss2(stage);

		stage.pendingText = "";
		stage.pendingHint = "";
		stage.onLand = false;
		stage.onPlatform = false;
		stage.touchedSpike = false;
		GameStage.direction = "";
		stage.bossPointSeen = false;
		GameStage.resetGameOver(stage);
		GameStage.muted = false;
		GameStage.paused = false;
		GameStage.clearBoss3(stage);
		GameStage.clearBoss4(stage);
		GameStage.clearBoss6(stage);
		GameStage.clearPauseText(stage);
		GameStage.clearBoss7(stage);
		GameStage.clearPauseOverlay(stage);
		GameStage.clearConfirmButton(stage);

		GameStage.boss5 = null;
		GameStage.clearCancelButton(stage);
		GameStage.clearTiledMap(stage);
		GameStage.boss8 = null;
	}
}
