package h1

// Helper of the Compose stand-ins (no library counterpart): a shrunk-name value that wraps a real
// Compose value hands the real one over where real Compose code takes it.
interface Unwrap {
    fun unwrap(): Any?
}
