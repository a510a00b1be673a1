/*
 * runer's movement loop: each run rolls 1 to 100 and picks a move left, a jump up and to the left,
 * or a move right. It sets the facing and the body velocity, then reposts walkTask every 1500 ms
 * until stopAttacks removes it.
 */
package com.ks.luckycat.gunwar.enemy;

import java.util.Random;

import com.ks.luckycat.gunwar.ui.BodyUtils;

/**
 * @runer怪移动
 * @小于等于60%向左移，大于60%小于等于80%向左上方跳，其余向右移动。
 * @特殊情况：首次执行时总是向左移动(wandering)。
 */
final class WalkTask implements Runnable {
	final EnemySprite owner;

	WalkTask(EnemySprite owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Random rand = new Random();
		int value = rand.nextInt(); // 获取随机数，方向
		// value % 100 lies in -99..99, so abs plus 1 falls in 1..100.
		int roll = Math.abs(value % 100) + 1; // 1 - 100
		if (owner.wandering) {
			roll = 1;
			owner.wandering = false; // 下次还来步行可走可跳了
		}

		if (roll <= 60) { // [1,60]
			owner.setFlippedHorizontal(false); // 左向纹理
			owner.body.setLinearVelocity(-2f, 0); // 向左移动
		} else if (roll > 60 && roll <= 80) { // [61, 80]
			owner.setFlippedHorizontal(false); // 左向纹理
			// EnemyUpdateHandler turns the sensor off again once the body starts falling.
			BodyUtils.setBodySensor(owner.body, true); // 上升暂时不碰撞子弹
			owner.body.setLinearVelocity(-2f, -17f); // 向左上方移动
		} else { // (80, 100]
			owner.setFlippedHorizontal(true); // 右向纹理
			owner.body.setLinearVelocity(2f, 0); // 向右移动
		}
		owner.handler.postDelayed(owner.walkTask, 1500);
	}
}
