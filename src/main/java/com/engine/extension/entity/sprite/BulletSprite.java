package com.engine.extension.entity.sprite;

import com.engine.extension.opengl.texture.region.BulletTexture;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Single-image projectile.
 */
public class BulletSprite extends Sprite {
    public BulletSprite(float pX, float pY, BulletTexture pTexture, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTexture, pVertexBufferObjectManager);
    }
}
