/*
 * Ends an attack once its one-shot animation finishes. The start, frame and loop events are
 * ignored. On finish it calls the owner's resetAttack, which clears the attacking flag and resumes
 * a stand or move animation.
 */
package com.ks.luckycat.gunwar.enemy;

import org.andengine.entity.sprite.AnimatedSprite;

final class AttackAnimationListener implements AnimatedSprite.IAnimationListener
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
  AttackAnimationListener(PlayerSprite owner) {
    this.owner = owner;
  }

  @Override
  public final void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
    //Empty
  }

  @Override
  public final void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
    //Empty
  }

  @Override
  public final void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
    //Empty
  }

  @Override
  public final void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
    // jump registers this listener, so the end of the jump animation is what lets stand and move
    // animations play again.
    owner.resetAttack();
  }
}
