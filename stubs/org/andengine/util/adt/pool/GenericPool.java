/* Stand-in for AndEngine GLES2's GenericPool: recycled items are kept and handed out again before new
 * ones are allocated. No drawing. */
package org.andengine.util.adt.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {
    private final ArrayList<T> mAvailableItems = new ArrayList<T>();

    public GenericPool() {
    }

    protected abstract T onAllocatePoolItem();

    protected void onHandleRecycleItem(T pItem) {
    }

    public synchronized T obtainPoolItem() {
        if (mAvailableItems.isEmpty()) {
            return onAllocatePoolItem();
        }
        return mAvailableItems.remove(mAvailableItems.size() - 1);
    }

    public synchronized void recyclePoolItem(T pItem) {
        onHandleRecycleItem(pItem);
        mAvailableItems.add(pItem);
    }
}
