/*
 * pao3's volley loop: each run fires five bullets in the pattern chosen by owner.alternate, flips
 * that flag and reposts volleyTask. The two patterns therefore alternate until stopAttacks removes
 * the task.
 */
package com.ks.luckycat.gunwar.enemy;

/**
 * @pao3的抛射方式
 * @弹雨和流星雨(每轮各发射5颗子弹)
 */
final class VolleyTask implements Runnable {
	final EnemySprite owner;

	VolleyTask(EnemySprite owner) {// 外部类与原类建立联系
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (!owner.alternate) {// 弹雨模式
			// 发射五颗子弹
			for (int i = 0; i < 5; i++) {
				LaunchData ld = new LaunchData();

				// 子弹x坐标
				float nx = owner.getX();
				nx -= 5;
				ld.x = nx;

				// 子弹y坐标
				float ny = owner.getY();
				ny += 9;
				ld.setY(ny);

				// 子弹水平方向初速度
				float vx = (20 * (i - 2) - 100);
				ld.setVelocityX(vx);

				// 子弹垂直方向初速度
				float vy = -owner.getY();
				vy -= 100;
				ld.setVelocityY(vy);

				// 子弹旋转角度
				ld.rotation = -45;

				owner.fireProjectile(ld);
			}

			if (owner.type.equals("pao0")) { // pao0重置攻击动画位置和角度
				owner.animSprite.setPosition(0, 0);
				owner.animSprite.setRotation(0);
			}

			// 播放动画
			owner.animSprite.animate(50, 0, new SpriteVisibilityListener(owner));
		} else { // 流星雨模式
			for (int i = 0; i < 5; i++) {
				LaunchData ld = new LaunchData();

				// 子弹x坐标
				float nx = owner.getX() - 100;
				// Spawn x spreads 55 apart, from x + 10 at i = 0 to x - 210 at i = 4. vx runs from
				// 44 down to -44, so the outer shots drift further outward from the middle one.
				nx -= 55 * (i - 2);
				ld.x = nx;

				// 子弹y坐标
				ld.setY(30);

				// 子弹水平方向初速度
				float vx = -22 * (i - 2);
				ld.setVelocityX(vx);

				// 子弹垂直方向初速度
				ld.setVelocityY(250);

				// 子弹旋转角度
				ld.rotation = 90;

				owner.fireProjectile(ld);
			}
		}

		owner.alternate = (owner.alternate ? false : true);
		// 弹雨之后1秒再抛射
		// 流星雨之后4秒再抛射
		long delay = (owner.alternate ? 1000 : 4000);
		owner.handler.postDelayed(owner.volleyTask, delay);
	}
}
