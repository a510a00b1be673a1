package com.ks.luckycat.gunwar.enemy;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;

/**
 * Hides and detaches the sprite, stops its updates and drops its modifiers. Only the given handler
 * is unregistered, and none when it is null.
 */
final class SpriteRemovalTask implements Runnable
{

  /**
   * sprite
   */
  private final Sprite sprite;

  /**
   * update handler to unregister, may be null
   */
  private final IUpdateHandler handler;

  /**
   * enemy sprite owner
   */
  final EnemySprite owner;

  /**
   * Class constructor
   *
   * @param owner
   * @param sprite
   * @param handler
   */
  SpriteRemovalTask(EnemySprite owner, Sprite sprite, IUpdateHandler handler) {
    this.owner   = owner;
    this.sprite  = sprite;
    this.handler = handler;
  }

  @Override
  public final void run() {
    sprite.setVisible(false);
    sprite.detachSelf();
    sprite.setIgnoreUpdate(true);
    sprite.clearEntityModifiers();
    if(handler != null) {
      sprite.unregisterUpdateHandler(handler);
    }
  }
}
