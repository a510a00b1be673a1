/*
 * Fires one straight leftward bullet from the owner's position, offset by 12 on y, and plays the
 * attack animation. It then reposts rainTask, which is this same runnable, every 2000 ms until
 * EnemySprite.stopAttacks removes it.
 */
package com.ks.luckycat.gunwar.enemy;

/**
 * @pao2的每轮射击
 */
final class ArcShotTask implements Runnable {
	final EnemySprite owner;

	ArcShotTask(EnemySprite owner) {// 外部类与原类建立联系
		this.owner = owner;
	}

	@Override
	public final void run() {
		LaunchData ld = new LaunchData();

		// 子弹x坐标
		float nx = owner.getX();
		ld.x = nx;

		// 子弹y坐标
		float ny = owner.getY();
		ny += 12;
		ld.setY(ny);

		// 子弹水平方向初速度(向左发射)
		ld.setVelocityX(-300);

		// 子弹垂直方向初速度
		ld.setVelocityY(0);

		// 子弹旋转角度
		ld.rotation = 180;

		if (owner.type.equals("pao0")) { // pao0重置攻击动画位置和角度
			owner.animSprite.setPosition(0, 0);
			owner.animSprite.setRotation(0);
		}

		// 播放动画
		owner.animSprite.animate(50, 0, new SpriteVisibilityListener(owner));
		owner.fireProjectile(ld);

		// 2秒1轮
		owner.handler.postDelayed(owner.rainTask, 2000);
	}
}
