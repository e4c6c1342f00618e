/*
 * Turns ConnectivityManager callbacks into updates on one target object, with kind deciding the
 * target's type and which events reach it. Each override handles only some kinds and passes the
 * rest to the base NetworkCallback, whose methods do nothing, so a kind missing from a method
 * ignores that event. The secondary constructors fix kinds 0, 2, 3 and 4 from the argument type,
 * while kinds 1 and 5 to 10 need the primary constructor with a matching target.
 */
package app.net

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import app.net.a_2
import app.net.b_2
import app.net.g

import com.google.android.gms.internal.ads.ku0
import com.google.android.gms.internal.ads.l31
import com.google.android.gms.internal.ads.qu0
import com.google.android.gms.internal.ads.wx
import com.google.android.gms.internal.ads.yf_2
import com.google.android.gms.internal.ads.yl_2
import com.google.android.gms.internal.firebase_auth_api.w_2

import app.menu.u_2

import mc.r_2

import app.wallpaper5.m8_2

import x9.x_2

import app.wallpaper.compose.e0_2

/** Network callback shared by several owners; [kind] selects what is done with [target]. */
class NetworkCallbackAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : ConnectivityManager.NetworkCallback() {

    constructor(callback: a0.a_2) : this(callback, 0)
    constructor(holder: wx) : this(holder, 2)
    constructor(listener: ku0) : this(listener, 3)
    constructor(observer: qu0) : this(observer, 4)

    override fun onAvailable(network: Network) {
        when (kind) {
            2 -> (target as wx).p.set(true)
            3 -> {
                val listener = target as ku0
                // Availability is passed on only when r_2.e.c.a(yl_2.C) is true; onLost applies
                // the same check before reporting false.
                if (r_2.e.c.a(yl_2.C) as Boolean) {
                    listener.a(true)
                }
            }
            4 -> (target as qu0).b(true)
            7 -> (target as w_2).A(true)
            8 -> (target as mm.a_2).d.t()
            9 -> rb.b_2.d(target as rb.b_2, network, true)
            10 -> {
                val monitor = target as m8_2
                e0_2.B(monitor.c, null, null, u_2(monitor, null, 6), 3)
            }
            else -> super.onAvailable(network)
        }
    }

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        when (kind) {
            6 -> {
                // Only a change on the current active network counts. The cached state, or a fresh
                // one from tracker.a(), is copied with the new blocked flag. The lock makes
                // comparing and storing h one step, so a repeated value returns early without
                // reporting.
                if (network == (target as da.h_2).f.activeNetwork) {
                    x_2.c()
                    val tracker = target as da.h_2
                    val current = tracker.e
                    val state = (if (current == null) tracker.a() else current) as g
                    synchronized(tracker.g_2) {
                        if (tracker.h == blocked) return
                        tracker.h = blocked
                    }
                    tracker.b(g(state.a, state.b, state.c, state.d, blocked))
                }
            }
            // Kind 8 reacts only when the network becomes unblocked.
            8 -> if (!blocked) (target as mm.a_2).d.t()
            else -> super.onBlockedStatusChanged(network, blocked)
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        when (kind) {
            0 -> {
                x_2.c()
                (target as a0.a_2).invoke(a_2.a)
            }
            // Kind 1 writes b under the yf_2 class lock, so every adapter of this kind shares one
            // lock, and onLost clears b under that same lock.
            1 -> synchronized(yf_2::class.java) { (target as yf_2).b = networkCapabilities }
            5 -> {
                val monitor = target as l31
                synchronized(monitor) { monitor.c = networkCapabilities }
            }
            6 -> {
                x_2.c()
                val tracker = target as da.h_2
                // Rebuilds the state from the ConnectivityManager in f and the current flag h,
                // keeping the blocked value that onBlockedStatusChanged last stored.
                tracker.b(da.g.a(tracker.f, tracker.h))
            }
            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                x_2.c()
                (target as a0.a_2).invoke(b_2(7))
            }
            1 -> synchronized(yf_2::class.java) { (target as yf_2).b = null }
            2 -> (target as wx).p.set(false)
            3 -> {
                val listener = target as ku0
                if (r_2.e.c.a(yl_2.C) as Boolean) {
                    listener.a(false)
                }
            }
            4 -> (target as qu0).b(false)
            5 -> {
                val monitor = target as l31
                synchronized(monitor) { monitor.c = null }
            }
            6 -> {
                // A lost network is reported as an all-false state, blocked included, while h
                // itself keeps its value.
                x_2.c()
                (target as da.h_2).b(g(false, false, false, false, false))
            }
            7 -> (target as w_2).A(false)
            9 -> rb.b_2.d(target as rb.b_2, network, false)
            else -> super.onLost(network)
        }
    }
}
