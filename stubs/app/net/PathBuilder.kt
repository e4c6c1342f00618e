package app.net

// Compose's vector PathBuilder under the translator's name.
typealias PathBuilder = androidx.compose.ui.graphics.vector.PathBuilder

/** The builder as the shrunk calls create it, with an int that the real constructor does not take. */
fun PathBuilder(@Suppress("UNUSED_PARAMETER") flags: Int): PathBuilder = PathBuilder()
