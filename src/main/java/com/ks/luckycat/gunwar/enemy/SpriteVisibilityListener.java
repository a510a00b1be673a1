/*
 * Links the visibility of the owner's animSprite to an animation: the sprite is shown when the
 * animation starts and hidden when it finishes. Frame and loop events are ignored, and the sprite
 * passed to each callback is not used.
 */
package com.ks.luckycat.gunwar.enemy;

import org.andengine.entity.sprite.AnimatedSprite;

final class SpriteVisibilityListener
  implements AnimatedSprite.IAnimationListener
{

  /**
   * enemy sprite owner
   */
  final EnemySprite owner;

  /**
   * Class constructor
   *
   * @param owner
   */
  SpriteVisibilityListener(EnemySprite owner) {
    this.owner = owner;
  }

  @Override
  public final void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
    owner.animSprite.setVisible(true);
  }

  @Override
  public final void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
    //EMPTY
  }

  @Override
  public final void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
    //EMPTY
  }

  @Override
  public final void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
    owner.animSprite.setVisible(false);
  }
}
