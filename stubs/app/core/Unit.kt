package app.core

// The translator's name for kotlin.Unit as Java code reads it: the static INSTANCE is the real Unit.
class Unit private constructor() {
    companion object {
        @JvmField val INSTANCE: kotlin.Unit = kotlin.Unit
    }
}
