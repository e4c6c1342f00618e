// Stand-in for FirebaseApp under its shrunk name: an app by its name (e = getInstance(name)).
package rf

class g private constructor(val name: String) {
    companion object {
        @JvmStatic fun e(name: String): g = g(name)
    }
}
