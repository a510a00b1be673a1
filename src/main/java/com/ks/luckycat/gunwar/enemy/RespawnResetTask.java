package com.ks.luckycat.gunwar.enemy;

/**
 * Ends respawn protection. While a cloak is still active, it keeps the faded alpha.
 */
final class RespawnResetTask implements Runnable
{

  /**
   * enemy sprite owner
   */
  final EnemySprite2 owner;

  /**
   * Class constructor
   *
   * @param owner
   */
  RespawnResetTask(EnemySprite2 owner) {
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
