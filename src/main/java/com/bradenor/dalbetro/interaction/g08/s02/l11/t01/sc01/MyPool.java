/*
 * Extends the libGDX Pool to keep a list of the items currently handed out. obtain adds each item
 * to that list, calls initialize and registers it with an optional TouchListManager. free undoes
 * the same steps in reverse. Creating new items is left to subclasses.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc01;

import com.badlogic.gdx.utils.Pool;

import java.util.ArrayList;

public abstract class MyPool<T extends PoolableItem> extends Pool<T> {
    private ArrayList<T> item = new ArrayList<T>();
    private TouchListManager touchDragListManager;

    public MyPool(int initialCapacity, int max) {
        this(initialCapacity, max, null);
    }

    public MyPool(int initialCapacity, int max,TouchListManager touchDragListManager) {
        super(initialCapacity, max);
        this.touchDragListManager = touchDragListManager;
    }

    @Override
    public void free(T item) {
        super.free(item);
        // Removes the first element equal to the item; freeing an item that is not in the list
        // leaves the list unchanged.
        this.item.remove(item);
        if (touchDragListManager != null) {
            // When a manager is present, items must implement ItemInteractionProcessor or this
            // cast throws ClassCastException.
            touchDragListManager.removeFromList((ItemInteractionProcessor) item);
        }
    }

    /**
     * Returns the live list, so changes made by callers affect what the pool tracks.
     */
    public ArrayList<T> getList() {
        return item;
    }

    @Override
    public T obtain() {
        T t = super.obtain();
        item.add(t);
        t.initialize();
        if (touchDragListManager != null) {
            touchDragListManager.addToList((ItemInteractionProcessor) t);
        }
        return t;

    }
}
