/*
 * Mutable shot description built by AimTask, ArcShotTask and VolleyTask.
 * EnemySprite.fireProjectile reads it for the spawn point, rotation and velocity.
 */
package com.ks.luckycat.gunwar.enemy;

public final class LaunchData {

	public float x;	// 生成子弹X坐标
	private float y;// 子弹初始Y坐标
	/**
	 * Velocities are the distance moved during the one-second MoveByModifier, so they read as
	 * units per second.
	 */
	private float velocityX;// 子弹X方向运动速度
	private float velocityY;// 子弹Y方向运动速度
	public float rotation;// 子弹初始角度
	public float spreadVelocityX, spreadVelocityY;

	public final float getY() {
		return y;
	}

	public final void setY(float y) {
		this.y = y;
	}

	public final float getVelocityX() {
		return velocityX;
	}

	public final void setVelocityX(float velocityX) {
		this.velocityX = velocityX;
	}

	public final float getVelocityY() {
		return velocityY;
	}

	public final void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
	}

}
