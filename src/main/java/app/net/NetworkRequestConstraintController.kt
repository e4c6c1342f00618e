/*
 * Decides whether a work spec depends on a network constraint. For such specs it streams
 * constraint states from a callback flow rather than answering a one-off check, which b refuses by
 * throwing.
 */
package app.net

import app.ui.u_2

import android.net.ConnectivityManager

import fa.p_2

import x9.y_2

class NetworkRequestConstraintController(@JvmField val connectivityManager: ConnectivityManager) : ca.d_2 {

    override fun a(workSpec: p_2): Boolean = workSpec.j.a() != null || workSpec.j.a != y_2.NOT_REQUIRED

    /**
     * Callers must ask only about specs for which a returns false, and those always get false.
     */
    override fun b(workSpec: p_2): Boolean {
        if (a(workSpec)) {
            throw IllegalStateException("isCurrentlyConstrained() must never be called on" + "NetworkRequestConstraintController. isCurrentlyConstrained() is called only" + " on older platforms where NetworkRequest isn't supported")
        }
        return false
    }

    // Constraint states come from a suspending callback flow with the default buffer.
    override fun c(constraints: x9.f_2): ao.c_2 {
        return ao.c_2(u_2(constraints, this, null, 8), cn.i_2.a, -2, zn.a_2.SUSPEND)
    }
}
