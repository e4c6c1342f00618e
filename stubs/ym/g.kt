// Kotlin's kotlin.collections.AbstractCollection under its shrunk name (the collection whose
// toString prints itself as "(this Collection)"): the stdlib class itself.
package ym

typealias g = kotlin.collections.AbstractCollection<Any?>
