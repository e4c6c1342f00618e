/*
 * Provides a one-element key set view tied to an ImmutableMap. An object is a member when the map
 * returns a non-null value for it, while iteration and array copying delegate to the given list.
 * Size is always 1.
 */
package app.pager;

import app.wallpaper3.ImmutableMap;
import java.util.Iterator;

public final class SingletonKeySet extends ImmutableSetBase {
  public final transient ImmutableMap map;
  public final transient ImmutableListImpl list;

  public SingletonKeySet(ImmutableMap map, ImmutableListImpl list) {
    this.map = map;
    this.list = list;
  }

  @Override
  public final int copyIntoArray(Object[] dst) {
    return list.copyIntoArray(dst);
  }

  @Override
  public final boolean contains(Object o) {
    return map.get(o) != null;
  }

  @Override
  public final Iterator iterator() {
    return list.listIterator(0);
  }

  @Override
  public final int size() {
    return 1;
  }
}
