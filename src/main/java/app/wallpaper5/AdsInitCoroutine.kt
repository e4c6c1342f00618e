/*
 * Runs one of four suspend jobs picked by kind, with any value other than 0, 1 or 2 taking the
 * last branch: collecting the owner's config flow, running initMobileAds directly, running it
 * under a time limit, or suspending on a continuation handed to an AdLoadCallback. initMobileAds
 * turns a callback-driven setup into a suspend call. Under one lock it either registers an
 * InitCompleteListener for the continuation or returns early. Under a second lock it does the
 * setup and chooses which thread finishes it.
 */
package app.wallpaper5

import android.content.Context
import android.os.RemoteException
import com.google.android.gms.internal.ads.eg0
import com.google.android.gms.internal.ads.es
import com.google.android.gms.internal.ads.mw
import com.google.android.gms.internal.ads.yl_2
import com.google.android.gms.internal.ads.zm_2
import di.OwnerStateCollector
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

internal class AdsInitCoroutine(
    private val kind: Int,
    private val owner: AdManager,
) {
    /**
     * Returns Any? because the branches mix result types: a Boolean from kinds 1 and 2 and an mw?
     * from the last branch.
     */
    suspend fun run(): Any? = when (kind) {
        // Collects the owner's state flow; this never completes normally
        0 -> {
            val flow = owner.configSource.config
            val collector = OwnerStateCollector(owner, 3)
            flow.collect(collector)
        }
        1 -> initMobileAds()
        // True only if initialization finished within 30 seconds
        2 -> withTimeoutOrNull(30_000L) { initMobileAds() } == true
        else -> suspendCancellableCoroutine<mw?> { cont ->
            val ctx: Context = owner.context
            val adRequest = fc.e_2(3)
            val adUnitId = "ca-app-pub-0000000000000000/0000000000"
            mw.a(
                ctx, adUnitId, fc.f_2(adRequest),
                AdLoadCallback(owner, cont)
            )
        }
    }

    private suspend fun initMobileAds(): Boolean = suspendCancellableCoroutine { cont ->
        val context: Context? = owner.context.applicationContext
        val listener = InitCompleteListener(cont)
        val manager = mc.i2_2.d()
        // The check-and-set under manager.d is atomic, so every caller after the first only adds
        // its listener and returns, and only the first caller goes on to the setup below.
        synchronized(manager.d) {
            if (manager.f) {
                manager.e.add(listener)
                // Returning here leaves the coroutine suspended until the listener that holds
                // cont, or cancellation, resumes it.
                return@suspendCancellableCoroutine
            }
            if (manager.g) {
                manager.e()
                // When manager.g is already set, the call resumes with true at once instead of
                // registering a listener.
                if (cont.isActive) cont.resume(true)
                return@suspendCancellableCoroutine
            }
            manager.f = true
            manager.e.add(listener)
        }
        if (context == null) throw IllegalArgumentException("Context cannot be null.")
        synchronized(manager.h) {
            // A RemoteException is logged, not rethrown, so the setup continues.
            try {
                manager.b(context)
                if (manager.i != null) {
                    val cb = eg0(manager, 1)
                    manager.i.h4(cb)
                    manager.i.b2(es())
                }
            } catch (e: RemoteException) {
                rc.i_2.f("MobileAdsSettingManager initialization failed", e)
            }
            yl_2.a(context)
            // Chooses where the setup work runs. With the first flag and the Kc setting it goes to
            // executor a, and with the second flag and Kc it goes to executor b. In every other
            // case manager.c() runs on the calling thread.
            if ((zm_2.a.o() as Boolean) &&
                (mc.r_2.e.c.a(yl_2.Kc) as Boolean)
            ) {
                rc.i_2.a("Initializing on bg thread")
                rc.b_2.a.execute(mc.h2_2(manager, 1))
            } else if (zm_2.b.o() as Boolean) {
                if (mc.r_2.e.c.a(yl_2.Kc) as Boolean) {
                    rc.b_2.b.execute(mc.h2_2(manager, 0))
                } else {
                    rc.i_2.a("Initializing on calling thread")
                    manager.c()
                }
            } else {
                rc.i_2.a("Initializing on calling thread")
                manager.c()
            }
            // After the setup, one mc.g2_2 value is built from the context for each of three ad
            // formats.
            manager.a = mc.g2_2(context, fc.a_2.INTERSTITIAL)
            manager.b = mc.g2_2(context, fc.a_2.REWARDED)
            manager.c = mc.g2_2(context, fc.a_2.APP_OPEN_AD)
        }
    }
}
