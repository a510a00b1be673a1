/*
 * Spawns one bomb animation at a random point on Boss7Sprite each run and reposts itself every 800
 * ms while animationCount is at most 7. Each bomb's BossAnimationListener counts it when it
 * finishes.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

final class BossExplosionTicker implements Runnable {
    final Boss7Sprite owner;

    BossExplosionTicker(Boss7Sprite owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        TiledTextureRegion psBomb = GameTextures.getInstance().effectSmallBomb;
        // With six bombs already finished, the next one uses effectBigBomb.
        if (this.owner.animationCount == 6) {
            psBomb = GameTextures.getInstance().effectBigBomb;
        }
        SoundEffects.playSound(SoundId.BOMB2);
        // This is the remainder of a random int by the width, so its magnitude stays below the
        // width and its sign follows the int; width 200 and -450 give -50.
        float boomX = new Random().nextInt() % this.owner.getWidth();
        float boomY = new Random().nextInt() % this.owner.getHeight();
        AnimatedSprite sprite = new AnimatedSprite(boomX, boomY, psBomb, this.owner.getVertexBufferObjectManager());
        this.owner.attachChild(sprite);
        sprite.animate(50, 0, new BossAnimationListener(this.owner, sprite));
        if (this.owner.animationCount <= 7) {
            this.owner.handler.postDelayed(this.owner.explosionTask, 800);
        } else {
            this.owner.handler.removeCallbacks(this.owner.explosionTask);
        }
    }
}
