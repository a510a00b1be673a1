/*
 * A Boss6Sprite turret with three muzzle slots that fires at the player and takes damage. fire and
 * fireStraight both take their start point from computeLaunch, which reads the platform's current
 * position; fire aims at the player while fireStraight drifts left. Bullets and explosions leave
 * play through removeSprite, which defers the work to the update thread. At zero hit points
 * takeDamage flags a platform side and calls its updateDamage.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.enemy.LaunchData;
import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.BodyUtils;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.math.MathUtils;

/**
 * Boss turret attached to a Boss6Sprite platform, starting with 70 hit points. slot chooses
 * the muzzle position, the opening pull-back and the side reported on death.
 */
public final class GunTurret extends AnimatedSprite {
    public int slot;
    private Boss6Sprite platform;
    /**
     * Starts at 70; three hits of 30 leave 40, then 10, then -20, which defeats the turret.
     */
    private int hp;
    public boolean active;
    SoundEffects sound;
    /**
     * Same object as this, passed when the turret removes itself.
     */
    private GunTurret that;

    public GunTurret(float pX, float pY, ITiledTextureRegion tiledTextureRegion, VertexBufferObjectManager vertexBufferObjectManager, int slot, Boss6Sprite platform, SoundEffects sound) {
        super(pX, pY, tiledTextureRegion, vertexBufferObjectManager);
        this.active = false;
        this.slot = slot;
        this.platform = platform;
        this.sound = sound;
        this.hp = 70;
        this.that = this;
    }

    /**
     * Defers a GunSpriteRemover to the update thread through runOnUpdateThread, so detaching does
     * not happen inside the callback that requested it.
     */
    final void removeSprite(Sprite sprite, IUpdateHandler handler) {
        ((BaseGameActivity) GameStage.appContext).runOnUpdateThread(new GunSpriteRemover(this, sprite, handler));
    }

    /**
     * Slot 1 fires from the platform origin 50 down, slot 2 from 80 down and slot 3 from 100 left
     * and 160 down; for a platform at (300, 40), slot 3 starts at (200, 200). Only the angle to
     * the player's center is set, with no extra offset.
     */
    private LaunchData computeLaunch() {
        LaunchData data = new LaunchData();
        if (this.slot == 1) {
            data.x = platform.getX();
            data.setY(platform.getY() + 50);
        }
        if (this.slot == 2) {
            data.x = platform.getX();
            data.setY(platform.getY() + 80);
        }
        if (this.slot == 3) {
            data.x = platform.getX() - 100;
            data.setY(platform.getY() + 160);
        }

        float[] playerCenter = BodyUtils.getCenterPosition(GameStage.player.getX(), GameStage.player.getY(), GameStage.player.getWidth(), GameStage.player.getHeight());
        data.rotation = BodyUtils.getAngleDegrees(playerCenter[0], playerCenter[1], data.x, data.getY());

        return data;
    }

    public void fire() {
        LaunchData data = computeLaunch();
        float initialPX = data.x;
        float initialPY = data.getY();

        final AnimatedSprite bullet = new AnimatedSprite(initialPX, initialPY, GameTextures.getInstance().bossSixBulletPao, this.getVertexBufferObjectManager());
        GameStage.scene.attachChild(bullet);
        bullet.setPosition(initialPX, initialPY);
        bullet.animate(70);
        GameStage.cachedList.add(bullet);
        float xback = 0.0f;
        float yback = 0.0f;
        final GunBulletUpdater bulletUpdater = new GunBulletUpdater(this, bullet);
        final GunBulletListener bulletListener = new GunBulletListener(this, bullet, bulletUpdater);

        // Slot 1 pulls back up and left, slot 2 down and left; slot 3 keeps a zero offset and
        // angle, so it only turns and flies at the player.
        float rotation = 0;
        // slot-specific pull-back offset and starting angle
        if (slot == 1) {
            xback = -30.0f;
            yback = -30.0f;
            rotation = 45.0f;
        }
        if (slot == 2) {
            xback = -30.0f;
            rotation = -45.0f;
            yback = 30.0f;
        }

        bullet.setRotation(rotation);
        // Flight time is 0.005 s per pixel of distance to the player's top-left corner, so 600
        // pixels give 3 s, after the 1 s pull-back and 0.5 s turn.
        float distance = MathUtils.distance(initialPX, initialPY, GameStage.player.getX(), GameStage.player.getY());

        float[] playerCenter = BodyUtils.getCenterPosition(GameStage.player.getX(), GameStage.player.getY(), GameStage.player.getWidth(), GameStage.player.getHeight());
        // The player's center is sampled once here, so the bullet flies to where the player stood
        // when it was fired.
        SequenceEntityModifier mod = new SequenceEntityModifier(new MoveByModifier(1.0f, xback, yback),
                new RotationModifier(0.5f, rotation, data.rotation),
                new MoveModifier(distance * 0.005f, initialPX + xback, playerCenter[0], initialPY + yback, playerCenter[1]));
        // Attached to the whole sequence; its end removes the bullet and its updater.
        mod.addModifierListener(bulletListener);
        bullet.registerEntityModifier(mod);
        bullet.registerUpdateHandler(bulletUpdater);
    }

    public void takeDamage(int damage) {
        this.hp -= damage;

        AnimatedSprite explosion = new AnimatedSprite(0, 0, GameTextures.getInstance().effectBossPeijianBomb,
                this.getVertexBufferObjectManager());
        final float[] offset = BodyUtils.getOffsetPosition(this.getWidth(), this.getHeight(), explosion.getWidth(), explosion.getHeight(), 0);
        explosion.setPosition(offset[0], offset[1]);
        this.attachChild(explosion);

        sound.playSound(SoundId.ENEMY_BEATED);
        explosion.animate(50, 0, new GunExplosionListener(this, explosion));

        // Slots 1 and 2 set hitLeft and slot 3 sets hitRight; the turret is then queued for
        // removal, dropped from pendingList and reported through updateDamage.
        if (this.hp <= 0) {
            if (this.slot == 1 || this.slot == 2)
                platform.hitLeft = true;
            if (this.slot == 3)
                platform.hitRight = true;

            this.removeSprite(that, null);
            GameStage.pendingList.remove(this.that);
            platform.updateDamage();
        }
    }

    /**
     * Moves 200 pixels left over 3 s from the muzzle, ignoring the aim angle; unlike fire, the
     * bullet has no pull-back and no cachedList entry.
     */
    public void fireStraight() {
        LaunchData data = computeLaunch();
        float initialPX = data.x;
        float initialPY = data.getY();

        final AnimatedSprite bullet = new AnimatedSprite(initialPX, initialPY, GameTextures.getInstance().bossSixPaoBullet, this.getVertexBufferObjectManager());
        GameStage.scene.attachChild(bullet);
        bullet.setPosition(initialPX, initialPY);
        bullet.animate(70);
        final GunTurretStraightBulletUpdater bulletUpdater = new GunTurretStraightBulletUpdater(this, bullet);
        final StraightBulletListener bulletListener = new StraightBulletListener(this, bullet, bulletUpdater);
        bullet.registerEntityModifier(new MoveByModifier(3.0f, -200f, 0.0f, bulletListener));
        bullet.registerUpdateHandler(bulletUpdater);
    }
}
