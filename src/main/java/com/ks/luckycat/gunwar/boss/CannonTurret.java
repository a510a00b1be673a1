/*
 * A Boss7Sprite turret that fires at the player and takes damage. fire and fireArc both start from
 * computeLaunch, which derives the muzzle point from the boss's position and the slot;
 * playMuzzleFlash leads into fireArc through its flash listener. Bullets and flashes are removed
 * through removeSprite, which defers the work to the update thread. At zero hit points takeDamage
 * flags a boss side and starts the boss's defeat sequence.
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
 * Boss turret attached to Boss7Sprite, starting with 80 hit points and using four slots. Slots 1
 * and 2 also have muzzle-flash placements that lead into arc shots.
 */
public final class CannonTurret extends AnimatedSprite {
    /**
     * Muzzle selector; the methods branch on values 1 to 4.
     */
    public int slot;
    private Boss7Sprite boss;
    private int hp;
    public boolean active;
    SoundEffects sound;
    /**
     * Alias of this, used when the turret removes itself and leaves pendingList on death.
     */
    private CannonTurret that;

    public CannonTurret(float pX, float pY, ITiledTextureRegion tiledTextureRegion, VertexBufferObjectManager vertexBufferObjectManager, int slot, Boss7Sprite boss, SoundEffects sound) {
        super(pX, pY, tiledTextureRegion, vertexBufferObjectManager);
        this.active = false;
        this.slot = slot;
        this.boss = boss;
        this.sound = sound;
        this.hp = 80;
        this.that = this;
    }

    /**
     * Queues a CannonSpriteRemover with runOnUpdateThread, so detaching happens on the update
     * thread and not inside the callback that asked for it.
     */
    final void removeSprite(Sprite sprite, IUpdateHandler handler) {
        ((BaseGameActivity) GameStage.appContext).runOnUpdateThread(new CannonSpriteRemover(this, sprite, handler));
    }

    /**
     * The velocity fields hold an absolute target 200 across and 200 down from the muzzle, which
     * fireArc reads; for a boss at (100, 50), slot 1 starts at (165, 190) and targets (-35, 390).
     */
    private LaunchData computeLaunch() {
        LaunchData data = new LaunchData();
        if (this.slot == 1) {
            data.x = boss.getX() + 65;
            data.setY(boss.getY() + 140);
            data.setVelocityX(data.x - 200f);
            data.setVelocityY(data.getY() + 200f);
        }
        if (this.slot == 2) {
            data.x = boss.getX() + 135;
            data.setY(boss.getY() + 140);
            data.setVelocityX(data.x + 200f);
            data.setVelocityY(data.getY() + 200f);
        }

        if (this.slot == 3) {
            data.x = boss.getX() + 5;
            data.setY(boss.getY() + 70);
        }
        if (this.slot == 4) {
            data.x = boss.getX() + 195;
            data.setY(boss.getY() + 70);
        }

        float[] playerCenter = BodyUtils.getCenterPosition(GameStage.player.getX(), GameStage.player.getY(), GameStage.player.getWidth(), GameStage.player.getHeight());
        // Angle from the muzzle to the player's center plus 90, used as the end angle of the turn
        // in fire; slot 4 adds 30 more.
        data.rotation = BodyUtils.getAngleDegrees(playerCenter[0], playerCenter[1], data.x, data.getY()) + 90;

        if (slot == 4)
            data.rotation += 30;

        return data;
    }

    /**
     * On one sequence the bullet moves by the pull-back over 1 s, turns to the aimed angle over
     * 0.5 s, then flies to the player's center; slots 1 and 2 have no pull-back or starting angle.
     */
    public void fire() {
        LaunchData data = computeLaunch();
        float initialPX = data.x;
        float initialPY = data.getY();

        final AnimatedSprite bullet = new AnimatedSprite(initialPX, initialPY, GameTextures.getInstance().bossSevenPaoBullet, this.getVertexBufferObjectManager());
        GameStage.scene.attachChild(bullet);
        bullet.setPosition(initialPX, initialPY);
        bullet.animate(70);
        GameStage.cachedList.add(bullet);
        float xback = 0.0f;
        float yback = 0.0f;
        int yoffset = 10;
        final CannonTurretBulletUpdater bulletUpdater = new CannonTurretBulletUpdater(this, bullet);
        final CannonBulletListener bulletListener = new CannonBulletListener(this, bullet, bulletUpdater);

        float rotation = 0;
        // slot-specific pull-back offset, starting angle and target height offset
        if (slot == 3) {
            xback = -20.0f;
            yback = 20.0f;
            rotation = 45.0f;
        }
        if (slot == 4) {
            xback = 20f;
            rotation = -45.0f;
            yback = 20.0f;
            yoffset = 30;
        }

        bullet.setRotation(rotation);
        // Flight takes 0.005 s per pixel, so 400 pixels take 2 s; the distance is to the player's
        // top-left corner though the target is its center.
        float distance = MathUtils.distance(initialPX, initialPY, GameStage.player.getX(), GameStage.player.getY());

        float[] playerCenter = BodyUtils.getCenterPosition(GameStage.player.getX(), GameStage.player.getY(), GameStage.player.getWidth(), GameStage.player.getHeight());
        // The target is sampled once, so the bullet goes where the player stood when it was fired.
        SequenceEntityModifier mod = new SequenceEntityModifier(new MoveByModifier(1.0f, xback, yback),
                new RotationModifier(0.5f, rotation, data.rotation),
                new MoveModifier(distance * 0.005f, initialPX + xback, playerCenter[0], initialPY + yback, playerCenter[1] - yoffset));
        // Set on the whole sequence, so removal waits for the end of the final move.
        mod.addModifierListener(bulletListener);
        bullet.registerEntityModifier(mod);
        bullet.registerUpdateHandler(bulletUpdater);
    }

    /**
     * With 80 hit points, hits of 30 leave 50 and 20, and the third reaches -10 and defeats the
     * turret.
     */
    public void takeDamage(int damage) {
        this.hp -= damage;

        AnimatedSprite explosion = new AnimatedSprite(0, 0, GameTextures.getInstance().effectBossPeijianBomb,
                this.getVertexBufferObjectManager());
        final float[] offset = BodyUtils.getOffsetPosition(this.getWidth(), this.getHeight(), explosion.getWidth(), explosion.getHeight(), 0);
        explosion.setPosition(offset[0], offset[1]);
        this.attachChild(explosion);

        sound.playSound(SoundId.ENEMY_BEATED);
        explosion.animate(50, 0, new CannonTurretExplosionListener(this, explosion));
        // Slots 1 and 2 mark the left side and slots 3 and 4 the right, before the turret is
        // removed and the boss's defeat sequence starts.
        if (this.hp <= 0) {
            if (this.slot == 1 || this.slot == 2)
                boss.leftDefeated = true;
            if (this.slot == 3 || this.slot == 4)
                boss.rightDefeated = true;

            this.removeSprite(that, null);
            GameStage.pendingList.remove(this.that);
            boss.playDefeatSequence();
        }
    }

    public void playMuzzleFlash() {
        AnimatedSprite flash = new AnimatedSprite(0, 0, GameTextures.getInstance().bossSevenSplashFire, this.getVertexBufferObjectManager());
        if (slot == 1) {
            flash.setPosition(15, 40);
            flash.setRotation(25);
        } else if (slot == 2) {
            flash.setPosition(60, 40);
            flash.setRotation(-25);
        }
        this.attachChild(flash);
        // Hidden until the listener's start callback; when the animation finishes the listener
        // removes the flash and calls fireArc.
        flash.setVisible(false);
        flash.animate(50, 1, new CannonTurretFlashListener(this, flash));
    }

    public void fireArc() {
        LaunchData data = computeLaunch();
        float initialPX = data.x;
        float initialPY = data.getY();

        final AnimatedSprite bullet = new AnimatedSprite(initialPX, initialPY, GameTextures.getInstance().bossSevenGuangBullet, this.getVertexBufferObjectManager());
        GameStage.scene.attachChild(bullet);
        bullet.setPosition(initialPX, initialPY);
        final ShotHitHandler bulletUpdater = new ShotHitHandler(this, bullet);
        final ShotModifierListener bulletListener = new ShotModifierListener(this, bullet, bulletUpdater);
        // A 1 s straight move to the computeLaunch target; unlike fire, there is no pull-back, no
        // turn and no cachedList entry.
        bullet.registerEntityModifier(new MoveModifier(1.0f, initialPX, data.getVelocityX(), initialPY, data.getVelocityY(), bulletListener));
        bullet.registerUpdateHandler(bulletUpdater);
    }
}
