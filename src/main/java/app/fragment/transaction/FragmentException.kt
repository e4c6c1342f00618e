/*
 * Base for runtime exceptions that carry the fragment involved.
 */
package app.fragment.transaction

import app.fragment.Fragment

abstract class FragmentException(val fragment: Fragment, message: String) :
    RuntimeException(message)
