package h1

// Plain stand-in for a Compose runtime callback under its shrunk name (its real class is not identified): `a` is called with nothing.
fun interface z_2 {
    fun a()
}
