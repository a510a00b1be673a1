/*
 * Runs after the cloak delay: it clears the player's cloaked flag, restores full opacity and sends
 * message 10 to the game handler.
 */
package com.ks.luckycat.gunwar.enemy;

final class CloakEndTask implements Runnable
{

  /**
   * player sprite owner
   */
  final PlayerSprite owner;

  /**
   * Class constructor
   *
   * @param owner
   */
  CloakEndTask(PlayerSprite owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.cloaked = false;
    owner.setAlpha(1f);
    owner.handler.sendEmptyMessage(10);
  }
}
