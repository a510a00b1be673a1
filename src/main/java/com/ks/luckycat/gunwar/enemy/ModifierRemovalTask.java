/*
 * Takes a sprite out of play when run: it hides the sprite, detaches it from its parent, stops its
 * updates and clears its modifiers and update handlers. PlayerSprite.detachOnUpdateThread
 * schedules it on the engine's update thread.
 */
package com.ks.luckycat.gunwar.enemy;

import org.andengine.entity.sprite.Sprite;

final class ModifierRemovalTask implements Runnable
{

  /**
   * sprite
   */
  private final Sprite sprite;

  /**
   * player owner
   */
  final PlayerSprite owner;

  /**
   * Class constructor
   *
   * @param owner
   * @param sprite
   */
  ModifierRemovalTask(PlayerSprite owner, Sprite sprite) {
    this.owner  = owner;
    this.sprite = sprite;
  }

  @Override
  public final void run() {
    sprite.setVisible(false);
    sprite.detachSelf();
    sprite.setIgnoreUpdate(true);
    sprite.clearEntityModifiers();
    sprite.clearUpdateHandlers();
  }
}
