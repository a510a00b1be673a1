package com.engine.extension.entity.sprite;

import com.engine.extension.opengl.texture.region.BossTexture;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Animated sprite on a sliced sheet: the base of enemies, the player and animated boss shots.
 */
public class Bullet extends AnimatedSprite {
    public Bullet(float pX, float pY, BossTexture pTexture, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTexture, pVertexBufferObjectManager);
    }
}
