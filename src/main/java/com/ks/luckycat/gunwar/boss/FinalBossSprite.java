/*
 * A final boss fought in two stages. The constructor attaches the main part as a child, keeps the
 * body hidden, sends a guard part looping across the scene, and posts setupTask so that volleys
 * begin 200 ms later. Once guardDefeated is set, playGuardDefeat removes the guard and lowers the
 * body, and FinalBossEntryListener then lets the main part fire. takeDamage drains health and
 * starts explosionTask at zero, and the explosion listener counts bombs in animationCount and ends
 * the boss on the seventh.
 */
package com.ks.luckycat.gunwar.boss;

import android.os.Handler;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.BodyUtils;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public final class FinalBossSprite extends AnimatedSprite {
    int animationCount;
    public boolean active;
    /**
     * Starts at 400; takeDamage lowers it.
     */
    int health;
    public boolean exploded;
    boolean entered;
    public boolean guardDefeated;
    FinalBossPart guardPart;
    Runnable setupTask;
    Handler handler;
    FinalBossPart mainPart;
    FinalBossSprite self;
    SoundEffects effectPlayer;
    public boolean mainDefeated;
    Runnable explosionTask;
    public boolean secondPhase;

    public FinalBossSprite(float pY, ITiledTextureRegion sprite, VertexBufferObjectManager vbo, Handler handler, SoundEffects soundPlayer) {
        super(0.0f, pY, sprite, vbo);
        this.guardDefeated = false;
        this.mainDefeated = false;
        this.secondPhase = false;
        this.animationCount = 0;
        this.active = false;
        this.health = 400;
        this.exploded = false;
        this.entered = false;
        this.setupTask = new FinalBossSetupTask(this);
        this.explosionTask = new FinalBossExplosionTicker(this);
        this.handler = handler;
        this.self = this;
        this.mainPart = new FinalBossPart(20.0f, GameTextures.getInstance().bossEightCore, getVertexBufferObjectManager(), 2, this.self, soundPlayer);
        float[] pos = BodyUtils.getOffsetPosition(getWidth(), getHeight(), this.mainPart.getWidth(), this.mainPart.getHeight(), -50.0f);
        // The main part sits at the top edge, with its x taken from the offset position computed
        // with -50.
        this.mainPart.setPosition(pos[0], 0.0f);
        attachChild(this.mainPart);
        setVisible(false);
        this.effectPlayer = soundPlayer;
        SoundEffects.playSound(SoundId.WARNING);
        SoundEffects.playSound(SoundId.BOSS8_2);
        this.guardPart = new FinalBossPart(0.0f, GameTextures.getInstance().bossEightBulletBall, getVertexBufferObjectManager(), 1, this.self, this.effectPlayer);
        // The guard starts one guard-width past the right screen edge. It is attached to the scene
        // rather than to the boss, so it moves independently of the body.
        this.guardPart.setPosition(GameStage.screenWidth + this.guardPart.getWidth(), 0.0f);
        GameStage.scene.attachChild(this.guardPart);
        // An endless 12 s loop: 4 s left by 1024 minus the guard's width, 2 s down 100, 4 s back
        // right, then 2 s up 100.
        this.guardPart.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveByModifier(4.0f, -(1024.0f - this.guardPart.getWidth()), 0.0f), new MoveByModifier(2.0f, 0.0f, 100.0f), new MoveByModifier(4.0f, 1024.0f - this.guardPart.getWidth(), 0.0f), new MoveByModifier(2.0f, 0.0f, -100.0f))));
        GameStage.pendingList.add(this.guardPart);
        scheduleSetup();
    }

    public final void cancelSetup() {
        this.handler.removeCallbacks(this.setupTask);
    }

    void scheduleSpriteRemoval(Sprite sprite) {
        ((BaseGameActivity) GameStage.appContext).runOnUpdateThread(new FinalBossDespawnTask(this, sprite));
    }

    public final void takeDamage(int damage) {
        // Acts only while health is above zero, so the explosion is posted once: 400 with hits of
        // 150 gives 250, then 100, then -50, and the third hit posts it.
        if (this.health > 0) {
            this.health -= damage;
            AnimatedSprite boom = new AnimatedSprite(0.0f, 0.0f, GameTextures.getInstance().effectBossPeijianBomb, getVertexBufferObjectManager());
            float[] pos = BodyUtils.getOffsetPosition(getWidth(), getHeight(), boom.getWidth(), boom.getHeight(), 0.0f);
            boom.setPosition(pos[0], 10.0f);
            attachChild(boom);
            SoundEffects.playSound(SoundId.ENEMY_BEATED);
            boom.animate(50, 0, new AnimationFinishListener(this, boom));
            if (this.health <= 0) {
                // Removes a pending volley post and clears pendingList before the first bomb,
                // which comes 200 ms later.
                cancelSetup();
                GameStage.pendingList.clear();
                this.handler.postDelayed(this.explosionTask, 200);
            }
        }
    }

    public final void scheduleSetup() {
        this.active = true;
        this.handler.postDelayed(this.setupTask, 200);
    }

    public final void playGuardDefeat() {
        if (this.guardDefeated) {
            scheduleSpriteRemoval(this.guardPart);
            // Lowers the body by its own height over 3 s, and FinalBossEntryListener shows it as
            // the move starts. Each call while guardDefeated is set repeats the guard removal and
            // adds another descent.
            registerEntityModifier(new MoveByModifier(3.0f, 0.0f, getHeight(), new FinalBossEntryListener(this)));
            animate(170);
        }
    }
}
