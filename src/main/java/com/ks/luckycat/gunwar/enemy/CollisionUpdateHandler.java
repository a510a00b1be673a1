package com.ks.luckycat.gunwar.enemy;

import com.ks.luckycat.gunwar.boss.Boss2Part;
import com.ks.luckycat.gunwar.boss.Cannon;
import com.ks.luckycat.gunwar.boss.CannonTurret;
import com.ks.luckycat.gunwar.boss.FinalBossPart;
import com.ks.luckycat.gunwar.boss.GunEnemy;
import com.ks.luckycat.gunwar.boss.GunTurret;
import com.ks.luckycat.gunwar.boss.Turret;
import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

/** Checks the bullet against the screen bounds and the targets of the stage. */
final class  CollisionUpdateHandler implements IUpdateHandler {

    /** The instance of the owning player. */
    final PlayerSprite owner;

    /** The sprite to apply this handler. */
    private final Sprite                              shape;

    CollisionUpdateHandler(final PlayerSprite owner, final Sprite shape) {
        this.owner = owner;
        this.shape = shape;
    }

    /**
     * Runs on every engine update for one bullet, in this order: the off-screen test, stage
     * enemies, level-specific targets, then other bullets.
     */
    @Override
    public final void onUpdate(final float secondsElapsed) {
        // A bullet that has left the view is removed and checks nothing more.
        if (!GameStage.camera.isRectangularShapeVisible(shape)) {
            PlayerSprite.detachOnUpdateThread(owner, shape);
            return;
        }

        /* Check if the bullet hit the enemy. */
        for (int i = 0; i < GameStage.enemies.size(); i++) {
            // Every entry in GameStage.enemies is cast to EnemySprite. Only enemies with started
            // set can be hit, and the return stops at the first hit, so one bullet damages at most
            // one target.
            EnemySprite thisEnemy = (EnemySprite) GameStage.enemies.get(i);
            if (thisEnemy.started && shape.collidesWith(thisEnemy)) {
                thisEnemy.takeDamage(owner.shotMode);
                PlayerSprite.detachOnUpdateThread(owner, shape);
                return;
            }
        }

        // The level-specific block runs when there are pending targets or a boss has spawned.
        // With an empty pendingList, only the boss 5, boss 8 and bullet checks below can act.
        if (GameStage.pendingList.size() > 0 || GameStage.bossSpawned) {
            for (int i = 0; i < GameStage.pendingList.size(); i++) {
                // The type of each pendingList entry is assumed from owner.level: 1 GunEnemy, 2
                // Boss2Part, 3 Turret, 4 Cannon, 6 GunTurret, 7 CannonTurret, 8 FinalBossPart. An entry
                // of any other type fails its cast. A hit ends this bullet's checks.
                if (owner.level == 1) {
                    GunEnemy thisEnemy = (GunEnemy) GameStage.pendingList.get(i);
                    if (thisEnemy.active && shape.collidesWith(thisEnemy)) {
                        thisEnemy.takeDamage(owner.shotMode);
                        PlayerSprite.detachOnUpdateThread(owner, shape);
                        return;
                    }
                }
                if (owner.level == 2) {
                    Boss2Part thisEnemy = (Boss2Part) GameStage.pendingList.get(i);
                    if (thisEnemy.active && shape.collidesWith(thisEnemy)) {
                        thisEnemy.takeDamage(owner.shotMode);
                        PlayerSprite.detachOnUpdateThread(owner, shape);
                        return;
                    }
                }
                if (owner.level == 3) {
                    Turret thisTurret = (Turret) GameStage.pendingList.get(i);
                    if (thisTurret.active && shape.collidesWith(thisTurret)) {
                        thisTurret.takeDamage(owner.shotMode);
                        PlayerSprite.detachOnUpdateThread(owner, shape);
                        return;
                    }
                }
                if (owner.level == 4) {
                    Cannon thisTurret = (Cannon) GameStage.pendingList.get(i);
                    if (thisTurret.active && shape.collidesWith(thisTurret)) {
                        thisTurret.takeDamage(owner.shotMode);
                        PlayerSprite.detachOnUpdateThread(owner, shape);
                        return;
                    }
                }
                if (owner.level == 6) {
                    GunTurret thisTurret = (GunTurret) GameStage.pendingList.get(i);
                    if (thisTurret.active && shape.collidesWith(thisTurret)) {
                        thisTurret.takeDamage(owner.shotMode);
                        PlayerSprite.detachOnUpdateThread(owner, shape);
                        return;
                    }
                }
                if (owner.level == 7) {
                    CannonTurret thisTurret = (CannonTurret) GameStage.pendingList.get(i);
                    if (thisTurret.active && shape.collidesWith(thisTurret)) {
                        thisTurret.takeDamage(owner.shotMode);
                        PlayerSprite.detachOnUpdateThread(owner, shape);
                        return;
                    }
                }
                if (owner.level == 8) {
                    FinalBossPart thisTurret = (FinalBossPart) GameStage.pendingList.get(i);
                    if (thisTurret.active && shape.collidesWith(thisTurret)) {
                        thisTurret.takeDamage(owner.shotMode);
                        PlayerSprite.detachOnUpdateThread(owner, shape);
                        return;
                    }
                }
            }

            // Level 5 has no pending target type; its bullet damages boss5 by the owner's shot
            // mode, and only while boss5 is attacking.
            if (owner.level == 5) {
                if (GameStage.boss5.attacking) {
                    if (shape.collidesWith(GameStage.boss5)) {
                        GameStage.boss5.takeDamage(owner.shotMode);
                        PlayerSprite.detachOnUpdateThread(owner, shape);
                    }
                }
            }

            if (owner.level == 8) {
                // boss8 may be null, so it is tested before its active flag is read.
                if (GameStage.boss8 != null) {
                    if (GameStage.boss8.active) {
                        if (shape.collidesWith(GameStage.boss8)) {
                            GameStage.boss8.takeDamage(owner.shotMode);
                            PlayerSprite.detachOnUpdateThread(owner, shape);
                        }
                    }
                }
            }

            // From level 2 up, bullets cancel each other. The first cached bullet this one touches
            // is removed from cachedList and recycled, while this bullet carries on. Removing
            // inside the loop is harmless because break follows at once.
            if (owner.level > 1) {
                for (int i = 0; i < GameStage.cachedList.size(); i++) {
                    AnimatedSprite thisBullet = (AnimatedSprite) GameStage.cachedList.get(i);

                    /* Check for the bullet hitting another bullet. */
                    if (shape.collidesWith(thisBullet)) {
                        GameStage.cachedList.remove(thisBullet);

                        PlayerSprite.detachOnUpdateThread(owner, thisBullet);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Nothing is cleared because this handler keeps no per-run state.
     */
    @Override
    public final void reset() {
    }

}
