package studio.evtabex

/** An app of the studio portfolio that is offered in the perks dialog. */
data class StudioApp(
    val source: String,
    val name: String,
    val packageName: String,
    val scheme: String,
    val minVersion: Long
)
