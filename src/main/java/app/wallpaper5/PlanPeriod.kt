/*
 * A plan period: a count of a unit named by a string.
 */
package app.wallpaper5

data class PlanPeriod(val count: Int, val unit: String)
