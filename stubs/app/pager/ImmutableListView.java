package app.pager;

// Stand-in for Guava's RegularImmutableAsList under a translated name (Guava is not in the
// build): the list view of a SingletonEntrySet over its entries array and count.
public final class ImmutableListView extends ImmutableListBase<Object> {
    private final SingletonEntrySet owner;

    public ImmutableListView(SingletonEntrySet owner) {
        this.owner = owner;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= owner.count) throw new IndexOutOfBoundsException("index " + index + ", size " + owner.count);
        return owner.entries[index];
    }

    @Override
    public int size() {
        return owner.count;
    }
}
