/*
 * Holds state written and read through r_2. b stores focusOwner, c and a write and read isActive,
 * and d and e store the exit and enter callbacks. None of the overridden methods reads or writes
 * the eight nullable v_2 fields.
 */
package app.focus

import app.focus.r_2
import app.focus.v_2

class FocusState : r_2 {

    var isActive = false

    override fun b(focusOwner: d2.c_2) {
        this.focusOwner = focusOwner
    }

    override fun c(active: Boolean) {
        isActive = active
    }

    override fun a(): Boolean = isActive

    /**
     * Stays null until b is called. b never resets it.
     */
    var focusOwner: d2.c_2? = null


    override fun d(exitCallback: x3.r_2) {
        this.exitCallback = exitCallback
    }

    override fun e(enterCallback: x3.r_2) {
        this.enterCallback = enterCallback
    }

    var onEnter: v_2? = null
    var onExit: v_2? = null
    var onEnterCancelled: v_2? = null
    var onExitCancelled: v_2? = null
    var onEnterFired: v_2? = null
    var onExitFired: v_2? = null
    var onEnterReset: v_2? = null
    var onExitReset: v_2? = null

    var enterCallback: kotlin.jvm.internal.Lambda<*>? = null
    var exitCallback: kotlin.jvm.internal.Lambda<*>? = null
}
