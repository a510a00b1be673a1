/*
 * Runnable that removes from the game scene the shape whose user data matches the given name,
 * found through GameStage.findShapeByData.
 */
package com.ks.luckycat.gunwar.stage;

final class DetachSpriteTask implements Runnable {
	final GameStage stage;
	private final String name;

	DetachSpriteTask(GameStage game, String targetName) {
		stage = game;
		name = targetName;
	}

	public final void run() {
		GameStage.scene.detachChild(GameStage.findShapeByData(name));
	}
}
