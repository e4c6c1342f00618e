package app.pager;

import java.util.AbstractList;

// Stand-in for Guava's ImmutableList under a translated name (Guava is not in the build): a
// read-only list (java.util.AbstractList refuses changes) that copies itself into an array.
public abstract class ImmutableListBase<E> extends AbstractList<E> {
    /** Copies the elements into dst from index 0 and returns how many were copied. */
    public int copyIntoArray(Object[] dst) {
        int size = size();
        for (int i = 0; i < size; i++) dst[i] = get(i);
        return size;
    }
}
