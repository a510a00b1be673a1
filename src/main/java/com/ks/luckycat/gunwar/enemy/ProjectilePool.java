/*
 * Pools bullet sprites that all share one texture region. spawn takes an item, allocating a new
 * Sprite through onAllocatePoolItem when none is free, and re-enables, positions and shows it.
 * Returning an item through GenericPool's recycle path calls onHandleRecycleItem, which forwards
 * to recycle. recycle hides the bullet, pauses its updates and strips its per-shot modifiers and
 * handlers.
 */
package com.ks.luckycat.gunwar.enemy;

import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;


/**
 * 统一管理怪物的子弹回收池
 */
public final class ProjectilePool extends GenericPool {

	// 敌人共享的一个子弹纹理
	private TextureRegion textureRegion;

	// 顶点数组管理器
	private VertexBufferObjectManager vertexBufferManager;

	public ProjectilePool(TextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		this.textureRegion = textureRegion;
		this.vertexBufferManager = vertexBufferObjectManager;
	}

	/**
	 * @生成一颗子弹
	 */
	public synchronized Sprite spawn(float x, float y) {
		Sprite bullet = (Sprite) super.obtainPoolItem(); // 从回收池中获取子弹

		bullet.setIgnoreUpdate(false); // 取消暂停更新
		bullet.setPosition(x, y); // 设置位置
		bullet.setVisible(true); // 设置显示

		return bullet;
	}

	/**
	 * @回收子弹(把子弹还回池子): reached through recyclePoolItem, which then keeps the bullet for spawn.
	 */
	public void recycle(Sprite bullet) {

		super.onHandleRecycleItem(bullet);

		bullet.reset();
		bullet.setRotation(0);

		bullet.setIgnoreUpdate(true);
		bullet.setVisible(false);

		// Remove all modifiers & update handlers.
		bullet.clearEntityModifiers();
		bullet.clearUpdateHandlers();
	}

	/**
	 * 回收池中：生成一颗子弹
	 */
	@Override
	protected Sprite onAllocatePoolItem() {
		return new Sprite(0, 0, textureRegion, vertexBufferManager);
	}

	@Override
	public void onHandleRecycleItem(Object pItem) {
		this.recycle((Sprite) pItem);
	}
}
