/*
 * Runs one suspending job chosen by kind and casts receiver, argument and extra to whatever that
 * job needs, so a mismatched type fails with ClassCastException. Kind 0 waits under a 1500 ms call
 * and then cleans up. Kind 1 updates state and starts follow-up work. Kind 2 fetches the account
 * and decides whether it has an active entitlement. Kind 3 awaits a task, kind 4 branches on a
 * state value, and any other kind forwards an HMS notification-open intent.
 */
package app.ui2

import android.content.Intent
import app.wallpaper3.TaskAwaiter
import app.wallpaper3.readBoolean
import app.wallpaper5.BillingManager
import app.wallpaper5.CancelFlagHolder
import com.onesignal.NotificationOpenedActivityHMS
import java.time.Instant
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

class CoroutineTask(
    val receiver: Any?,
    val argument: Any?,
    val extra: Any?,
    val kind: Int,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? = when (kind) {
        0 -> {
            val priority = extra as y.h1_2
            try {
                xn.e0_2.O(1500L, a0.e2_2(argument as c1.l9_2, null, 5))
            } finally {
                // This sits in finally, so a() still runs after failure or cancellation. It is
                // skipped only when the priority is PreventUserInput.
                if (priority != y.h1_2.PreventUserInput) {
                    (receiver as c1.m9_2).a()
                }
            }
            Unit
        }
        1 -> {
            val state = receiver as d1.q_2
            state.h(argument)
            d1.j_2.e(d1.k(state, 4), a0.u_2(extra as mn.g, state, null, 15))
            Unit
        }
        2 -> {
            val manager = receiver as BillingManager
            @Suppress("UNCHECKED_CAST")
            val userRef = argument as Ref.ObjectRef<JSONObject?>
            val response = manager.api().fetchUser("/api/user/get", JSONObject())
            // A response without a true "ok" throws IllegalStateException before anything is
            // cached.
            check(response.optBoolean("ok"))
            val user = response.optJSONObject("user")
            userRef.element = user
            if (user != null) {
                // extra is the cache key, and only a non-null user is stored.
                manager.cacheUser(extra as String, user)
            }
            val account = userRef.element
            val now = System.currentTimeMillis()
            if (account == null) {
                throw IllegalStateException("Account verification is temporarily unavailable.")
            }
            val results = ArrayList<Result<Boolean>>()
            // Both spellings are read when present, and each read is wrapped so that a bad value
            // becomes a failure result instead of throwing here.
            val proKeys = listOf("is_pro", "isPro").filter { account.has(it) }
            for (key in proKeys) {
                results.add(runCatching { readBoolean(key, account) })
            }
            if (account.has("subscriptions")) {
                val subscriptions = account.opt("subscriptions")
                // A JSON null under "subscriptions" adds no result, although the key still counts
                // as present at the final check.
                if (subscriptions != null && subscriptions != JSONObject.NULL) {
                    if (subscriptions !is JSONArray) {
                        results.add(Result.failure(IllegalStateException("Incomplete subscriptions")))
                    } else {
                        for (i in 0 until subscriptions.length()) {
                            results.add(runCatching {
                                val subscription = subscriptions.getJSONObject(i)
                                // Either lifetime flag counts as active without looking at an
                                // expiry. For other entries, "validTill" is tried before
                                // "valid_till", and blank or "null" strings are skipped.
                                if (!readBoolean("isLifetime", subscription) && !readBoolean("is_lifetime", subscription)) {
                                    val validTill = subscription.optString("validTill").takeUnless { it.isBlank() || it == "null" }
                                        ?: subscription.optString("valid_till").takeUnless { it.isBlank() || it == "null" }
                                        ?: throw IllegalStateException("Incomplete subscription expiry")
                                    // The value must be an ISO-8601 instant. An expiry one
                                    // millisecond after now gives true, and an expiry equal to now
                                    // gives false.
                                    Instant.parse(validTill).toEpochMilli() > now
                                } else {
                                    true
                                }
                            })
                        }
                    }
                }
            }
            // Any active entitlement wins; otherwise the first parse failure is rethrown
            if (results.any { it.getOrNull() == true }) {
                true
            } else {
                // A failure is rethrown only when no result was true.
                results.firstOrNull { it.isFailure }?.getOrThrow()
                // false is returned only when the account has at least one pro key and a
                // "subscriptions" key and nothing was active. For example, {"is_pro": false} alone
                // throws, while {"isPro": true} alone returns true.
                if (proKeys.isEmpty() || !account.has("subscriptions")) {
                    throw IllegalStateException("Incomplete account response")
                }
                false
            }
        }
        3 -> {
            val modules = ArrayList<vi.c_2>()
            // The single module is wrapped in a one-element list together with the cancel flag.
            modules.add(argument as vi.c_2)
            val task = (receiver as rd.h_2).f(
                com.google.android.gms.internal.firebase_auth_api.n_2(modules, extra as CancelFlagHolder),
            )
            TaskAwaiter.await(task)
            Unit
        }
        4 -> {
            // A null string in the state calls f(0) on the receiver; any other value goes to
            // h0.y_2.f with argument.
            if ((extra as h1.y0_2<*>).value as String? == null) {
                (receiver as g0.x_2).f(0)
            } else {
                h0.y_2.f(argument as h0.y_2)
            }
            Unit
        }
        else -> {
            // The ref is read at run time, so it must hold an ll.b_2 by then.
            val processor = (receiver as Ref.ObjectRef<*>).element as ll.b_2
            processor.handleHMSNotificationOpenIntent(argument as NotificationOpenedActivityHMS, extra as Intent)
            Unit
        }
    }
}
