package app.dispatch2

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.referentialEqualityPolicy

// Another translation's name for the runtime's marker objects as ScrollContainer declares them: Composer.Empty
// (EmptyMarker is one) and EQUALITY_POLICY, the referential equality policy of a derived state.
interface Token {
    companion object {
        @JvmField val EQUALITY_POLICY: Token = PolicyToken(referentialEqualityPolicy())
    }
}

/** A snapshot mutation policy held as a Token. */
class PolicyToken(@JvmField val policy: SnapshotMutationPolicy<Any?>) : Token
