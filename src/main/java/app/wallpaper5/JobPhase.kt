package app.wallpaper5

/** Where a generation job stands: sent, waiting on the server, paused, unknown, done or refused. */
enum class JobPhase { Submitting, Pending, Paused, Uncertain, Completed, Failed }

/** The job's phase under the name that the Generate tab's result card (GenerationContent) reads. */
typealias GenerationPhase = JobPhase
