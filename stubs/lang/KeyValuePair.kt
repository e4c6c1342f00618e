package lang

// Kotlin's Pair under the translator's name (ProgressCache keeps an entry's index and offset in one).
typealias KeyValuePair<A, B> = Pair<A, B>
