package app.modifier

// Another translation's name for Compose's Modifier, as Java code declares it. It is an interface that
// the shrunk modifier x1.q_2 (a real Modifier chain) implements, so a Modifier2 hands on to real Compose.
interface Modifier2 : androidx.compose.ui.Modifier

/** The same type under the name that other Java code declares it by. */
interface Modifier : androidx.compose.ui.Modifier
