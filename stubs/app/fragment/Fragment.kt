// Stand-in: androidx.fragment's Fragment under the translated name app.fragment.Fragment, which
// androidx.fragment (not served here) would supply; the app has no fragments, and only the
// strict-mode violations in app.fragment.transaction name it.
package app.fragment

open class Fragment
