/* Stand-in for AndEngine GLES2's GenericPool: the game only obtains items (it recycles through its own
 * onHandleRecycleItem), so each item is allocated. No drawing. */
package org.andengine.util.adt.pool;

public abstract class GenericPool<T> {
    public GenericPool() {
    }

    protected abstract T onAllocatePoolItem();

    protected void onHandleRecycleItem(T pItem) {
    }

    public synchronized T obtainPoolItem() {
        return onAllocatePoolItem();
    }
}
