/*
 * Runs three seconds after respawn: it clears the dead and respawning flags, and restores full
 * opacity unless the player is still cloaked.
 */
package com.ks.luckycat.gunwar.enemy;

final class RespawnResetTask implements Runnable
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
  RespawnResetTask(PlayerSprite owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.dead       = false;
    owner.respawning = false;

    if(!owner.cloaked)
      owner.setAlpha(1f);
  }
}
