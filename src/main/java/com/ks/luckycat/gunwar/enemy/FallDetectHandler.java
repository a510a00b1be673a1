package com.ks.luckycat.gunwar.enemy;

import com.badlogic.gdx.physics.box2d.Fixture;
import com.ks.luckycat.gunwar.ui.BodyUtils;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Positive y velocity means falling here, since jump sets -16 to rise. Only the first fixture is
 * checked. Nothing changes while shooting is set.
 */
final class FallDetectHandler implements IUpdateHandler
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
  FallDetectHandler(PlayerSprite owner) {
    this.owner = owner;
  }

  @Override
  public final void reset() {
    //empty
  }

  @Override
  public final void onUpdate(float pSecondsElapsed) {
    // once the body starts falling, turn its sensor mode off again
    if (!owner.shooting) {
      if (owner.body.getLinearVelocity().y > 0) {
        Fixture fixture = owner.body.getFixtureList().get(0);
        if (fixture.isSensor()) {
          BodyUtils.setBodySensor(owner.body, false);
          owner.landed = true;
        }
      }
    }
  }
}
