/*
 * Immutable snapshot of one generation job. isInFlight is true for Submitting, Pending, Paused and
 * Uncertain, and false for every other phase.
 */
package app.wallpaper5

data class GenerationJob(
    val localId: String,
    val model: String,
    val prompt: String,
    val createdAt: Long,
    val phase: JobPhase,
    val serverId: String?,
    val image: String?,
    val error: String?,
) {
    val isInFlight: Boolean
        get() = phase in setOf(
            JobPhase.Submitting,
            JobPhase.Pending,
            JobPhase.Paused,
            JobPhase.Uncertain,
        )
}
