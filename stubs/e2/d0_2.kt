package e2

/** Compose's ColorProducer under its shrunk name: `a` gives the packed colour. */
fun interface d0_2 {
    fun a(): Long
}
