/*
 * Box2D contact callback that turns the start of each contact into state on the GameStage. It
 * copies the user data of both bodies as strings into pendingText and pendingHint. It then matches
 * those strings by substring in either order: a player touching land or a platform updates the
 * ground flags and ends knockback, and a player or enemy touching a spike sets a flag.
 * GameUpdateHandler acts on the spike flags on its next update, so no body is removed inside this
 * callback.
 */
package com.ks.luckycat.gunwar.stage;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

final class GameContactListener implements ContactListener {
	final GameStage stage;

	GameContactListener(GameStage game) {
		stage = game;
	}

	public final void beginContact(Contact contact) {
		// Both bodies must carry user data. If either lacks it, both strings become empty and none
		// of the substring tests below can match.
		if (contact.getFixtureA().getBody().getUserData() != null
				&& contact.getFixtureB().getBody().getUserData() != null) {
			// Every contact overwrites these fields, so only the pair from the latest contact is
			// left for the update handler.
			stage.pendingText = contact.getFixtureA().getBody().getUserData()
					.toString();
			stage.pendingHint = contact.getFixtureB().getBody().getUserData()
					.toString();
		} else {
			stage.pendingText = "";
			stage.pendingHint = "";
		}

		// Landing on land sets the facing, ends a drop-through, clears knockback and hurt, and unlocks
		// control when unlockOnLanding is set.
		if ((stage.pendingText.contains("player_self") && stage.pendingHint
				.contains("land"))
				|| (stage.pendingHint.contains("player_self") && stage.pendingText
						.contains("land"))) {

			// Matching is by substring, so any data containing player_self against any data
			// containing land reaches this branch, whichever fixture holds which.
			stage.onLand = true;
			// Facing is reset from the current stick direction.
			GameStage.player.turnFacing(GameStage.direction);
			stage.onPlatform = false;
			GameStage.player.shooting = false;

			// Knockback ends only when the player lands. The attack state and hurt are reset along
			// with it.
			if (GameStage.player.knockedBack) {
				GameStage.player.resetAttack();
				GameStage.player.hurt = false;
				GameStage.player.knockedBack = false;
			}

			if (GameStage.player.unlockOnLanding) {
				GameStage.player.controlLocked = false;
			}
		}

		// Platform contact matches land contact except that it skips turnFacing and swaps the two
		// ground flags.
		if ((stage.pendingText.contains("player_self") && stage.pendingHint
				.contains("platform"))
				|| (stage.pendingHint.contains("player_self") && stage.pendingText
						.contains("platform"))) {

			stage.onPlatform = true;
			stage.onLand = false;
			GameStage.player.shooting = false;

			if (GameStage.player.knockedBack) {
				GameStage.player.resetAttack();
				GameStage.player.hurt = false;
				GameStage.player.knockedBack = false;
			}

			if (GameStage.player.unlockOnLanding) {
				GameStage.player.controlLocked = false;
			}
		}

		// Only sets touchedSpike here. GameUpdateHandler kills the player at the spike's x and
		// then clears the flag.
		if ((stage.pendingText.contains("player_self") && stage.pendingHint
				.contains("dingci"))
				|| (stage.pendingHint.contains("player_self") && stage.pendingText
						.contains("dingci"))) {
			stage.touchedSpike = true;
		}

		// pendingFlag asks the update handler to remove whichever of the two bodies has data
		// containing enemy.
		if ((stage.pendingText.contains("enemy") && stage.pendingHint
				.contains("dingci"))
				|| (stage.pendingHint.contains("enemy") && stage.pendingText
						.contains("dingci"))) {
			stage.pendingFlag = true;
		}

		if ((stage.pendingText.contains("bullet_self") && stage.pendingHint
				.contains("enemy"))
				|| (stage.pendingHint.contains("bullet_self") && stage.pendingText
						.contains("enemy"))) {
		}

		if ((stage.pendingText.contains("bullet") && stage.pendingHint
				.contains("enemy"))
				|| (stage.pendingHint.contains("bullet") && stage.pendingText
						.contains("enemy"))) {
		}
	}

	/**
	 * endContact, postSolve and preSolve do nothing, so no flag is cleared when a contact ends.
	 */
	public final void endContact(Contact contact) {
	}

	public final void postSolve(Contact contact, ContactImpulse impulse) {
	}

	public final void preSolve(Contact contact, Manifold manifold) {
	}
}
