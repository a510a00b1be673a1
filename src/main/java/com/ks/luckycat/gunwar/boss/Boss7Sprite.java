/*
 * A two-part boss driven by tasks posted to its Handler. The constructor plays a warning and posts
 * setupTask for 2000 ms later; that task builds leftPart and rightPart and starts the entry move.
 * After that, warmupTask starts each volley, and explosionTask spawns bombs once both parts are
 * down. The defeat flags, animationCount, exploded and self are read and written by those task and
 * listener classes.
 */
package com.ks.luckycat.gunwar.boss;

import android.os.Handler;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.BodyUtils;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public final class Boss7Sprite extends AnimatedSprite {
    /**
     * Counts finished bomb animations; the bomb spawned at 6 is the big one, and the seventh
     * finish ends the boss.
     */
    int animationCount;
    public boolean exploded;
    public boolean leftDefeated;
    CannonTurret leftPart;
    public boolean rightDefeated;
    CannonTurret rightPart;
    private Runnable setupTask;
    Handler handler;
    SoundEffects effectPlayer;
    Runnable warmupTask;
    Runnable explosionTask;
    Boss7Sprite self;

    public Boss7Sprite(float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbo, Handler handler, SoundEffects soundPlayer) {
        super(0.0f, pY, pTiledTextureRegion, vbo);
        this.leftDefeated = false;
        this.rightDefeated = false;
        this.animationCount = 0;
        this.exploded = false;
        this.setupTask = new BossSetupTask(this);
        this.warmupTask = new BossWarmupTask(this);
        this.explosionTask = new BossExplosionTicker(this);
        this.handler = handler;
        this.self = this;
        this.effectPlayer = soundPlayer;
        SoundEffects.playSound(SoundId.WARNING);
        handler.postDelayed(this.setupTask, 2000);
    }

    /**
     * Removes only a pending warmup; a BossAttackThread that is already running posts
     * warmupTask again when it finishes, unless the game is paused by then.
     */
    public final void cancelWarmup() {
        this.handler.removeCallbacks(this.warmupTask);
    }

    /**
     * Unlike BossAttackThread, this does not remove a pending warmupTask first, so calling it
     * while one waits leaves two queued.
     */
    public final void scheduleWarmup() {
        this.handler.postDelayed(this.warmupTask, 2000);
    }

    public final void playDefeatSequence() {
        // Each call while leftDefeated is set hides leftPart and attaches one more mirrored damage
        // animation, looping at 170 ms per frame.
        if (this.leftDefeated) {
            this.leftPart.setVisible(false);
            AnimatedSprite sprite = new AnimatedSprite(0.0f, 0.0f, GameTextures.getInstance().bossSevenDamage, getVertexBufferObjectManager());
            float[] pos = BodyUtils.getOffsetPosition(getWidth(), getHeight(), sprite.getWidth(), sprite.getHeight(), 0.0f);
            sprite.setPosition(pos[0], pos[1] - 30.0f);
            attachChild(sprite);
            sprite.setFlippedHorizontal(true);
            sprite.animate(170);
        }
        // Only with both parts down: pendingList is cleared and the first bomb comes 200 ms later.
        if (this.leftDefeated && this.rightDefeated) {
            GameStage.pendingList.clear();
            this.handler.postDelayed(this.explosionTask, 200);
        }
    }
}
