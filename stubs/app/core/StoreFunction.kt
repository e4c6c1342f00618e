// Stand-in for the Google data-transport runtime's SQLiteEventStore.Function (one step run against
// the event database), which the shrinker merged with the shuffle widget's painter.
package app.core

interface StoreFunction {
    fun apply(o: Any?): Any?
}
