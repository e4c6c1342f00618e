// Stand-in for the Google data-transport runtime's Priority and PriorityMapping (priority <-> int code).
package priorities

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }

object PriorityCodes {
    @JvmStatic
    fun toValue(priority: Priority): Int = priority.ordinal
}
