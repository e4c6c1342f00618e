package app.pager;

// Stand-in for Guava's RegularImmutableList under a translated name (Guava is not in the build):
// a read-only list over an array, the key list of SingletonKeySet.
public final class ImmutableListImpl<E> extends ImmutableListBase<E> {
    private final Object[] items;

    public ImmutableListImpl(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        if (index < 0 || index >= items.length) throw new IndexOutOfBoundsException("index " + index + ", size " + items.length);
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
