package base

// Another translation's name for kotlin.Unit as Java code reads it and declares it (`Unit unit = Unit.INSTANCE`):
// a singleton that lambdas return where Kotlin's Unit would stand; its result is discarded like Unit's.
class Unit private constructor() {
    override fun toString() = "kotlin.Unit"

    companion object {
        @JvmField val INSTANCE: Unit = Unit()
    }
}
