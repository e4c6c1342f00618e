package app.pager;

import java.util.AbstractSet;

// Stand-in for Guava's ImmutableSet under a translated name (Guava is not in the build): a set
// that copies itself into an array and caches its list view (listView), as SingletonEntrySet uses.
public abstract class ImmutableSetBase<E> extends AbstractSet<E> {
    public transient ImmutableListBase listView;

    /** Copies the elements into dst from index 0 and returns how many were copied. */
    public abstract int copyIntoArray(Object[] dst);
}
