package com.engine.extension.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * One whole image in an atlas.
 */
public class BulletTexture extends TextureRegion {
    public BulletTexture(ITexture pTexture, float pX, float pY, float pWidth, float pHeight) {
        super(pTexture, pX, pY, pWidth, pHeight);
    }
}
