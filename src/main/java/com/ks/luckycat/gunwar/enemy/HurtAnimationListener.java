/*
 * Plays the hurt sequence that dieAt starts. On start it marks the player dead, turns sensor mode
 * off and plays a sound. When the animation reaches frame index 5, it respawns the player at the
 * stored x.
 */
package com.ks.luckycat.gunwar.enemy;

import com.ks.luckycat.gunwar.ui.BodyUtils;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.sprite.AnimatedSprite;

final class HurtAnimationListener implements AnimatedSprite.IAnimationListener
{

  /**
   * respawn position
   */
  private final float respawnX;

  /**
   * player sprite owner
   */
  final PlayerSprite owner;

  /**
   * Class constructor
   *
   * @param owner
   * @param respawnX
   */
  HurtAnimationListener(PlayerSprite owner, float respawnX) {
    this.owner    = owner;
    this.respawnX = respawnX;
  }

  @Override
  public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
    owner.dead = true;
    BodyUtils.setBodySensor(owner.body, false);

    owner.soundPlayer.playSound(SoundId.DEAD2);
  }

  @Override
  public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
    if (pNewFrameIndex == 5) {
      // Because an explicit x is passed, respawn proceeds even if the respawning flag is already
      // set; only the -1 path is blocked.
      owner.respawn(respawnX);
    }
  }

  @Override
  public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
    // Each completed loop moves the sprite down by its own height.
    owner.setY(owner.getY() + owner.getHeight());
  }

  @Override
  public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
  }
}
