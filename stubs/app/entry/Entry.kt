package app.entry

// An entry that a traversal offers (ValueCapture kind 1 keeps the first eligible one), under a
// translated name; its library class is not identified.
interface Entry {
    val isEligible: Boolean
}
