package y

// foundation's MutatePriority under its shrunk name.
typealias h1_2 = androidx.compose.foundation.MutatePriority
