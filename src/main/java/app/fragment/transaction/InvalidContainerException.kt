/*
 * Exception for adding a fragment to a ViewGroup container, where a flag of 1 means the container
 * is not a FragmentContainerView and any other value means a <fragment> tag was used.
 */
package app.fragment.transaction

import android.view.ViewGroup
import app.fragment.Fragment

class InvalidContainerException(
    fragment: Fragment,
    val container: ViewGroup,
    flag: Int
) : FragmentException(
    fragment, when (flag) {
            1 -> "Attempting to add fragment " + fragment + " to container " + container + " which is not a FragmentContainerView"
            else -> "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container
        }
    )
