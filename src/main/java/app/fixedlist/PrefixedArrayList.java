/*
 * Read-only list view of two leading elements followed by an array, which is stored without
 * copying. The size is extras.length + 2. For example, index 0 gives first, index 1 gives second
 * and index 4 reads extras[2].
 */
package app.fixedlist;

import java.util.AbstractList;

public final class PrefixedArrayList extends AbstractList<Object> {
    public final Object first;
    public final Object second;
    public final Object[] extras;

    public PrefixedArrayList(Object first, Object second, Object[] extras) {
        this.extras = extras;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get(int index) {
        if (index != 0) {
            return index != 1 ? extras[index - 2] : second;
        } else {
            return first;
        }
    }

    @Override
    public int size() {
        return extras.length + 2;
    }
}
