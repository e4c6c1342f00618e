package holders

// Plain stand-in under the translator's name (ML Kit's logging is not rebuilt): a holder of three
// slots that a logger fills and reads back.
class Registry(@JvmField val kind: Int) {
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null
    @JvmField var extra: Any? = null
}
