/*
 * Provides a one-element entry set view tied to an ImmutableMap, whose size is fixed at 1.
 * Iteration and array copying go through an ImmutableListView over this set, which is created on
 * first use and cached in listView. An object is contained only when it is a Map.Entry whose value
 * is non-null and equals the map's value for its key, so entries with null values never match.
 */
package app.pager;

import app.wallpaper3.ImmutableMap;
import java.util.Iterator;
import java.util.Map;

public final class SingletonEntrySet extends ImmutableSetBase {
  public final transient ImmutableMap map;
  public final transient Object[] entries;
  public final transient int count;

  public SingletonEntrySet(ImmutableMap map, Object[] entries) {
    this.map = map;
    this.entries = entries;
    this.count = 1;
  }

  @Override
  public final int copyIntoArray(Object[] dst) {
    ImmutableListBase list = this.listView;
    if (list == null) {
      list = new ImmutableListView(this);
      this.listView = list;
    }
    return list.copyIntoArray(dst);
  }

  @Override
  public final boolean contains(Object o) {
    if (o instanceof Map.Entry) {
      Map.Entry entry = (Map.Entry) o;
      Object key = entry.getKey();
      Object value = entry.getValue();
      if (value != null && value.equals(map.get(key))) return true;
    }
    return false;
  }

  @Override
  public final Iterator iterator() {
    ImmutableListBase list = this.listView;
    if (list == null) {
      list = new ImmutableListView(this);
      this.listView = list;
    }
    return list.listIterator(0);
  }

  @Override
  public final int size() {
    return count;
  }
}
