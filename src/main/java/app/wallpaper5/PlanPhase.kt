/*
 * An immutable value for one pricing phase of a plan, compared field by field as a data class.
 */
package app.wallpaper5

data class PlanPhase(
    val price: String,
    val free: Boolean,
    val period: PlanPeriod,
    val cycles: Int,
    val recurring: Boolean
)
