/*
 * Checks a bullet every frame against the shared stage player and camera. A hit recycles the
 * bullet into the owner's pool and starts the player's death animation. A bullet outside the
 * camera view is recycled as well.
 */
package com.ks.luckycat.gunwar.enemy;

import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;

final class BulletUpdateHandler implements IUpdateHandler
{

  /**
   * bullet sprite
   */
  private final Sprite bullet;

  /**
   * enemy sprite owner
   */
  final EnemySprite owner;

  /**
   * Class constructor
   *
   * @param owner
   * @param bullet
   */
  BulletUpdateHandler(EnemySprite owner, Sprite bullet) {
    this.owner  = owner;
    this.bullet = bullet;
  }

  @Override
  public final void reset() {
    //empty
  }

  @Override
  public final void onUpdate(float pSecondsElapsed) {
    if(bullet.collidesWith(GameStage.player)) {
      owner.projectilePool.recyclePoolItem(bullet);
      // playDeathAnimation itself ignores the hit while the player is dead, respawning or cloaked.
      GameStage.player.playDeathAnimation();
    }

    if(!GameStage.camera.isRectangularShapeVisible(bullet)) {
      owner.projectilePool.recyclePoolItem(bullet);
    }
  }
}
