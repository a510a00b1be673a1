/*
 * Runs 2000 ms after Boss7Sprite is built. It plays the boss sound, creates leftPart and rightPart
 * as CannonTurret children of the boss and adds both to pendingList. It then starts the downward
 * entry move whose end BossEntryListener handles. warmupTask is first scheduled only when that
 * move ends, after both parts exist.
 */
package com.ks.luckycat.gunwar.boss;

import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.BodyUtils;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.modifier.MoveByModifier;

final class BossSetupTask implements Runnable {
    final Boss7Sprite owner;

    BossSetupTask(Boss7Sprite owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SoundEffects.playSound(SoundId.BOSS7);
        this.owner.leftPart = new CannonTurret(10.0f, 30.0f, GameTextures.getInstance().bossSevenGuang, this.owner.getVertexBufferObjectManager(), 1, this.owner, this.owner.effectPlayer);
        float[] pos = BodyUtils.getOffsetPosition(this.owner.getWidth(), this.owner.getHeight(), this.owner.leftPart.getWidth(), this.owner.leftPart.getHeight(), 0.0f);
        // leftPart sits 10 px left of the position given by getOffsetPosition.
        this.owner.leftPart.setPosition(pos[0] - 10.0f, pos[1]);
        this.owner.attachChild(this.owner.leftPart);
        this.owner.leftPart.animate(170);
        GameStage.pendingList.add(this.owner.leftPart);
        this.owner.rightPart = new CannonTurret(15.0f, 140.0f, GameTextures.getInstance().bossSevenPao, this.owner.getVertexBufferObjectManager(), 3, this.owner, this.owner.effectPlayer);
        float[] partPos = BodyUtils.getOffsetPosition(this.owner.getWidth(), this.owner.getHeight(), this.owner.rightPart.getWidth(), this.owner.rightPart.getHeight(), 0.0f);
        // rightPart is raised by its own height from its offset position.
        this.owner.rightPart.setPosition(partPos[0], partPos[1] - this.owner.rightPart.getHeight());
        this.owner.attachChild(this.owner.rightPart);
        GameStage.pendingList.add(this.owner.rightPart);
        // Moves down by the boss height plus 20 over 5 s; a height of 200 gives 220 px.
        this.owner.registerEntityModifier(new MoveByModifier(5.0f, 0.0f, this.owner.getHeight() + 20.0f, new BossEntryListener(this.owner)));
        this.owner.animate(170);
    }
}
