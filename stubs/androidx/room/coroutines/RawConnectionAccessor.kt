// Stand-in for Room 2.7's RawConnectionAccessor (a pooled connection that hands out its driver connection);
// the served Room 2.6.1 has none. Nothing in the build implements it yet.
package androidx.room.coroutines

interface RawConnectionAccessor {
    val rawConnection: Any
}
