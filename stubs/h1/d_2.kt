package h1

// Stand-in for the type of Composer.Empty (the runtime's unset-slot marker) under its shrunk name.
open class d_2 {
    override fun toString() = "Empty"
}
