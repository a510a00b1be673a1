package com.ks.luckycat.gunwar.enemy;

/**
 * Fires two bullets, each after a 100 ms pause, giving weapon 2 a short burst. An interrupt only
 * cuts a pause short.
 */
final class BulletFireThread extends Thread
{
  /**
   * launch parameters of the bullet
   */
  private final LaunchData bullet;

  /**
   * player sprite owner
   */
  final PlayerSprite owner;

  /**
   * Class constructor
   * 
   * @param owner
   * @param bullet
   */
  BulletFireThread(PlayerSprite owner, LaunchData bullet) {
    super();
    this.owner  = owner;
    this.bullet = bullet;
  }

  @Override
  public final void run() {
    for (int i = 0; i < 2; i++) {
      try {
        Thread.sleep(100);
      }
      catch (InterruptedException e) {
        //empty
      }
      owner.fireBullet(bullet.x, bullet.getY(), bullet.getVelocityX(), bullet.getVelocityY(), bullet.rotation);
    }
  }
}
