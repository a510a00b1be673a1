package com.ks.luckycat.gunwar.enemy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ks.luckycat.gunwar.ui.BodyUtils;
import com.ks.luckycat.gunwar.stage.GameStage;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * 怪物逻辑
 * @1.怪物显示时开始攻击，隐藏时停止攻击
 * @2.怪物碰撞玩家时通知玩家受伤
 * @3.怪物下落时恢复子弹碰撞
 * @4.怪物离开屏幕后发送移除消息
 */
final class EnemyUpdateHandler implements IUpdateHandler {
	final EnemySprite owner;
	private final Handler handler;

	EnemyUpdateHandler(EnemySprite owner, Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public final void onUpdate(float pSecondsElapsed) {
		// 怪物显示了攻击
		if (GameStage.camera.isRectangularShapeVisible(owner))
			owner.startAttacks();
		else
			// 隐藏怪物取消攻击
			owner.stopAttacks();

		// 只有玩家不处于免伤状态，怪物攻击才有效
		if (owner.health > 0 && !GameStage.player.respawning && !GameStage.player.cloaked) {

			// 怪物碰撞到玩家
			if (GameStage.player.collidesWith(owner))
				GameStage.player.playDeathAnimation();
		}

		// 怪物在空中下落时恢复子弹碰撞
		if (owner.airborne) {
			// Positive y velocity means the body is now falling after a WalkTask jump, which had
			// made its first fixture a sensor, so the sensor flag is turned off and bullets
			// collide again. owner.body must be set before airborne is true.
			if (owner.body.getLinearVelocity().y > 0
					&& owner.body.getFixtureList().get(0).isSensor())
				BodyUtils.setBodySensor(owner.body, false);

			// 怪物离开屏幕
			if (!GameStage.camera.isRectangularShapeVisible(owner)) {
				// Message what 2 carries the sprite's user-data string. Clearing airborne
				// afterwards means the message is sent only once.
				Message removeMessage = new Message();
				Bundle removeData = new Bundle();
				removeData.putString("body_user_data", owner.getUserData()
						.toString());
				removeMessage.setData(removeData);
				removeMessage.what = 2; // 便于识别消息
				handler.sendMessage(removeMessage);

				owner.airborne = false;
			}
		}
	}

	@Override
	public final void reset() {
	}
}
