/*
 * Returns a bullet sprite to its owner's projectile pool when the modifier that moves it finishes,
 * so each spent bullet is recycled rather than left in the scene. The start event is ignored.
 */
package com.ks.luckycat.gunwar.enemy;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.entity.sprite.Sprite;

final class BulletModifierListener implements IEntityModifier.IEntityModifierListener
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
  BulletModifierListener(EnemySprite owner, Sprite bullet) {
    this.owner  = owner;
    this.bullet = bullet;
  }

  @Override
  public final void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
    //empty
  }

  @Override
  public final void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
    // It recycles the bullet passed at construction, not pItem, so each listener instance belongs
    // to exactly one bullet.
    owner.projectilePool.recyclePoolItem(bullet);
  }
}
