package com.ks.luckycat.gunwar.enemy;

import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Holds one animation's frame range, its drawing offset and its texture region. Nothing checks
 * that frameStart is not above frameEnd. Fields stay zero or null until set.
 */
public final class FrameData
{

  /**
   * the beginning of frame data
   */
  private int frameStart;

  /**
   * ending of frame data
   */
  private int frameEnd;

  /**
   * x axis
   */
  private float offsetX;

  /**
   * y axis
   */
  private float offsetY;

  /**
   * texture region
   */
  private TextureRegion region;

  /**
   * @return the frameEnd
   */
  public final int getFrameEnd() {
    return frameEnd;
  }

  /**
   * @param offsetX the offsetX to set
   */
  public final void setOffsetX(float offsetX) {
    this.offsetX = offsetX;
  }

  /**
   * @param frameEnd the frameEnd to set
   */
  public final void setFrameEnd(int frameEnd) {
    this.frameEnd = frameEnd;
  }

  /**
   * @param region the region to set
   */
  public final void setRegion(TextureRegion region) {
    this.region = region;
  }

  /**
   * @return the frameStart
   */
  public final int getFrameStart() {
    return frameStart;
  }

  /**
   * @param offsetY the offsetY to set
   */
  public final void setOffsetY(float offsetY) {
    this.offsetY = offsetY;
  }

  /**
   * @param frameStart the frameStart to set
   */
  public final void setFrameStart(int frameStart) {
    this.frameStart = frameStart;
  }

  /**
   * @return the offsetX
   */
  public final float getOffsetX() {
    return offsetX;
  }

  /**
   * @return the offsetY
   */
  public final float getOffsetY() {
    return offsetY;
  }

  /**
   * @return the region
   */
  public final TextureRegion getRegion() {
    return region;
  }
}
