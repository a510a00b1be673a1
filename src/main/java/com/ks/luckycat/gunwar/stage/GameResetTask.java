package com.ks.luckycat.gunwar.stage;

/**
 * Tears down scene, HUD, physics and static state so a new stage starts clean. Many fields are
 * static and would otherwise carry over.
 */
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
		// The player body is destroyed and its connector unregistered before physicsWorld is
		// nulled.
		stage.physicsWorld.destroyBody(stage.playerBody);
		stage.physicsWorld.unregisterPhysicsConnector(stage.physicsWorld
				.getPhysicsConnectorManager().findPhysicsConnectorByShape(
						GameStage.player));
		stage.physicsWorld = null;
		GameStage.namedEntities.clear();
		GameStage.pendingList.clear();
		GameStage.cachedList.clear();
		GameStage.enemies.clear();

		GameStage.weaponAttached = false;
		stage.bossPointSeen = false;

		GameStage.clearShapes(stage);
		GameStage.clearSprites(stage);
		GameStage.clearEnemyBodies(stage);
		// player is nulled before resetPlayer, and JoystickListener checks for a null player.
		GameStage.player = null;
		GameStage.resetPlayer(stage);

		stage.pendingText = "";
		stage.pendingHint = "";
		stage.onLand = false;
		stage.onPlatform = false;
		stage.touchedSpike = false;
		GameStage.direction = "";
		stage.bossPointSeen = false;
		GameStage.resetInput(stage);
		GameStage.bossMode = false;
		GameStage.paused = false;
		GameStage.resetSprites(stage);
		GameStage.resetPhysicsBodies(stage);
		GameStage.resetPendingEvents(stage);
		GameStage.resetUi(stage);
		GameStage.clearBullets(stage);
		GameStage.clearEffects(stage);
		GameStage.resetWeapons(stage);

		GameStage.weapon5 = null;
		GameStage.resetTimers(stage);
		GameStage.resetScore(stage);
		GameStage.weapon8 = null;
	}
}
