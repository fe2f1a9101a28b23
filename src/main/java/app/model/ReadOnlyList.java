/*
 * List wrapper that exposes another list through Collections.unmodifiableList and forwards each
 * overridden List method to that view. Reads see the source list's current contents, because the
 * view is not a copy; writes through the wrapper fail. The RandomAccess marker tells algorithms
 * that check it to prefer indexed get over iteration.
 */
package app.model;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyList<E> implements List<E>, RandomAccess {

    // Unmodifiable view; the mutating methods below throw UnsupportedOperationException.
    public final List<E> items;

    /**
     * A null list makes unmodifiableList throw NullPointerException.
     */
    public ReadOnlyList(final List<E> list) {
        items = Collections.unmodifiableList(list);
    }

    @Override
    public final void add(final int i, final E e) {
        this.items.add(i, e);
    }

    @Override
    public final boolean add(final E e) {
        return this.items.add(e);
    }

    @Override
    public final boolean addAll(final int i, final Collection<? extends E> collection) {
        return this.items.addAll(i, collection);
    }

    @Override
    public final boolean addAll(final Collection<? extends E> collection) {
        return this.items.addAll(collection);
    }

    @Override
    public final void clear() {
        this.items.clear();
    }

    @Override
    public final boolean contains(final Object o) {
        return this.items.contains(o);
    }

    @Override
    public final boolean containsAll(final Collection<?> collection) {
        return this.items.containsAll(collection);
    }

    @Override
    public final boolean equals(final Object o) {
        // Delegates to the view, so it equals any List with the same elements in the same order,
        // including another ReadOnlyList or a plain ArrayList.
        return this.items.equals(o);
    }

    @Override
    public final E get(final int idx) {
        return this.items.get(idx);
    }

    @Override
    public final int hashCode() {
        // Follows the List hash contract, so equal lists hash alike.
        return this.items.hashCode();
    }

    @Override
    public final int indexOf(final Object o) {
        return this.items.indexOf(o);
    }

    @Override
    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    @Override
    public final Iterator<E> iterator() {
        // Iterators come from the view, so their remove, set and add calls throw
        // UnsupportedOperationException.
        return this.items.iterator();
    }

    @Override
    public final int lastIndexOf(final Object o) {
        return this.items.lastIndexOf(o);
    }

    @Override
    public final ListIterator<E> listIterator() {
        return this.items.listIterator();
    }

    @Override
    public final ListIterator<E> listIterator(final int i) {
        return this.items.listIterator(i);
    }

    @Override
    public final E remove(final int i) {
        return this.items.remove(i);
    }

    @Override
    public final boolean remove(final Object o) {
        return this.items.remove(o);
    }

    @Override
    public final boolean removeAll(final Collection<?> collection) {
        return this.items.removeAll(collection);
    }

    @Override
    public final boolean retainAll(final Collection<?> collection) {
        return this.items.retainAll(collection);
    }

    @Override
    public final E set(final int i, final E e) {
        return this.items.set(i, e);
    }

    @Override
    public final int size() {
        return this.items.size();
    }

    @Override
    public final List<E> subList(final int i, final int i2) {
        // The returned sub-list is also unmodifiable and still backed by the source list.
        return this.items.subList(i, i2);
    }

    @Override
    public final Object[] toArray() {
        // Returns a fresh array; changing it does not touch the list.
        return this.items.toArray();
    }

    @Override
    public final <T> T[] toArray(final T[] arr) {
        // If arr is large enough, it is filled and returned, with the slot after the last element
        // set to null when room remains; otherwise a new array of arr's type is allocated.
        return this.items.toArray(arr);
    }
}
