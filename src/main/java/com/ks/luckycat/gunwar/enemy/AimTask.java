/*
 * Aims one bullet at the player each time it runs, then reposts itself on the owner's handler
 * every 2000 ms, so the loop lasts until EnemySprite.stopAttacks removes shootTask. The angle from
 * the enemy's center to the player is snapped to one of eight headings numbered clockwise from
 * left. pao0 and pao1 show that heading as their tile index, and shouter maps it to a frame plus a
 * horizontal flip. Every type then takes a spawn offset, rotation and velocity from the same
 * heading before EnemySprite.fireProjectile launches the shot.
 */
package com.ks.luckycat.gunwar.enemy;

import com.ks.luckycat.gunwar.ui.BodyUtils;
import com.ks.luckycat.gunwar.stage.GameStage;

final class AimTask implements Runnable {
	final EnemySprite owner;

	AimTask(EnemySprite owner) {// 外部类与原类建立联系
		this.owner = owner;
	}

	@Override
	public final void run() {
		// 敌人中心点
		float[] enemyCenter = BodyUtils.getCenterPosition(owner.getX(), owner.getY(), owner.getWidth(), owner.getHeight());

		// 玩家相对敌人中心点的方向角度
		float angle = BodyUtils.getAngleDegrees(GameStage.player.getX(), GameStage.player.getY(), enemyCenter[0], enemyCenter[1]);

		// 转化角度为8个方向号(-4 to 4)，0代表左
		int heading = Math.round(angle / (360f / 8f));

		// 转换方向号为更方便处理的方向号(0 to 7)
		// 从左边开始顺时针旋转(0~7)
		heading = (heading == -3 ? 5 : heading);
		// Negative numbers fold onto 4..7; -4, like 4, is straight right.
		heading = (heading == -4 ? 4 : heading);
		heading = (heading == -2 ? 6 : heading);
		heading = (heading == -1 ? 7 : heading);

		// 根据方向设置怪物朝向
		if (owner.type.equals("pao0") || owner.type.equals("pao1")) {
			// Any value above 7 is capped so setCurrentTileIndex always gets a frame from 0 to 7.
			heading = ((heading > 7) ? 7 : heading);
			owner.setCurrentTileIndex(heading); // 0-7
		}

		if (owner.type.equals("shouter")) {
			// shouter only has left-facing frames, so right-side headings flip them; bs picks the
			// frame, which means 1 and 3 share frame 3 and 5 and 7 share frame 4.
			int bs = 0;
			switch (heading) {
			case 0: // left
				owner.setFlippedHorizontal(false);
				bs = 0;
				break;
			case 1: // upper left
				owner.setFlippedHorizontal(false); // 左向纹理
				bs = 3;
				break;
			case 2: // 12 o'clock
				owner.setFlippedHorizontal(false); // 左向纹理
				bs = 1;
				break;
			case 3: // upper right
				owner.setFlippedHorizontal(true); // 右向纹理
				bs = 3;
				break;
			case 4: // right
				owner.setFlippedHorizontal(true); // 右向纹理
				bs = 0;
				break;
			case 5: // lower right
				owner.setFlippedHorizontal(true); // 右向纹理
				bs = 4;
				break;
			case 6: // 6 o'clock
				owner.setFlippedHorizontal(false);
				bs = 2;
				break;
			case 7: // lower left
				owner.setFlippedHorizontal(false);
				bs = 4;
				break;
			}
			owner.setCurrentTileIndex(bs);
		}

		// 根据方向计算子弹初始位置和方向,设置子弹旋转角度
		float childX = owner.getX();
		float childY = owner.getY();
		// Each component is the distance MoveByModifier covers in its one-second run, so diagonals
		// use 300 on both axes. A heading that matches no case keeps these defaults and the
		// owner's own position.
		float vx = 300;
		float vy = 300;
		float childRotation = 0;
		switch (heading) {
		case 0: // 正左方
			childX -= owner.getWidth() / 2;
			childY += owner.getHeight() / 2;
			childY -= 7;
			childRotation = 180;
			vx = -vx;
			vy = 0;
			break;
		case 1: // 左上方
			childX -= owner.getWidth() / 2;
			childRotation = -135;
			vx = -vx;
			vy = -vy;
			break;
		case 2: // 正上方
			childX += owner.getWidth() / 2;
			childRotation = -90;
			vx = 0;
			vy = -vy;
			break;
		case 3: // 右上方
			childX += owner.getWidth();
			childRotation = -45;
			vy = -vy;
			break;
		case 4: // 正右方
			childX += owner.getWidth();
			childY += owner.getHeight() / 2;
			childY -= 7;
			childRotation = 0;
			vy = 0;
			break;
		case 5: // 右下方
			childX += owner.getWidth();
			childY += owner.getHeight() / 2;
			childRotation = 45;
			break;
		case 6: // 正下方
			childX += owner.getWidth() / 2;
			childY += owner.getHeight();
			childRotation = 90;
			vx = 0;
			break;
		case 7: // 左下方
			childX -= owner.getWidth() / 2;
			childY += owner.getHeight();
			childRotation = 135;
			vx = -vx;
			break;
		}
		LaunchData launchData = new LaunchData();
		launchData.x = childX;
		launchData.setY(childY);
		launchData.setVelocityX(vx);
		launchData.setVelocityY(vy);
		launchData.rotation = childRotation;

		owner.fireProjectile(launchData); // 射击

		// 每隔2秒射击一次
		owner.handler.postDelayed(owner.shootTask, 2000);
	}
}
