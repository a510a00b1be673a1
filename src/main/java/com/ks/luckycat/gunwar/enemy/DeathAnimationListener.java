/*
 * Drives the player's death sequence. When the death animation starts, it turns sensor mode off,
 * marks the player dead and plays a death sound. When the animation finishes, it asks for a
 * respawn at the body's current position.
 */
package com.ks.luckycat.gunwar.enemy;

import com.ks.luckycat.gunwar.ui.BodyUtils;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.sprite.AnimatedSprite;

final class DeathAnimationListener implements AnimatedSprite.IAnimationListener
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
  DeathAnimationListener(PlayerSprite owner) {
    this.owner = owner;
  }

  @Override
  public final void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
    BodyUtils.setBodySensor(owner.body, false);
    // Setting dead here makes jump, shoot, moveWithDirection and turnFacing ignore input for the
    // rest of the animation.
    owner.dead = true;

    owner.soundPlayer.playSound(SoundId.DEAD1);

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
    // An argument of -1 tells respawn to keep the body's current x. A repeated -1 request that
    // arrives while a respawn is already running is ignored.
    owner.respawn(-1);
  }
}
