package app.wallpaper3;

import java.util.AbstractMap;

// Stand-in for Guava's ImmutableMap under a translated name (Guava is not in the build): the map
// that app.pager's one-entry key and entry sets (SingletonKeySet, SingletonEntrySet) look up in.
// Only get is called; java.util.AbstractMap gives it over entrySet.
public abstract class ImmutableMap<K, V> extends AbstractMap<K, V> {
}
