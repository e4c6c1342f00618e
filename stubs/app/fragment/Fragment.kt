// androidx.fragment's Fragment under the translated name app.fragment.Fragment; the app has no
// fragments, and only the strict-mode violations in app.fragment.transaction name it.
package app.fragment

typealias Fragment = androidx.fragment.app.Fragment
