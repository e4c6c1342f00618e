/*
 * A Function1 that reports a null install referrer: invoke ignores its argument, passes the stored
 * connected flag, listener, scope and client together with null to
 * InstallReferrerFetch.onReferrerResult, and returns Unit. The field named callback holds a
 * CoroutineScope.
 */
package app.wallpaper5;

import com.android.installreferrer.api.InstallReferrerClient;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReferrerCallback implements Function1 {
    public final AtomicBoolean connected;
    public final xn.m_2 listener;
    public final kotlinx.coroutines.CoroutineScope callback;
    public final InstallReferrerClient client;

    public ReferrerCallback(InstallReferrerClient client, AtomicBoolean connected, xn.m_2 listener, kotlinx.coroutines.CoroutineScope callback) {
        this.connected = connected;
        this.listener = listener;
        this.callback = callback;
        this.client = client;
    }

    @Override
    public final Object invoke(Object p1) {
        InstallReferrerClient client = this.client;
        InstallReferrerFetch.onReferrerResult(connected, listener, callback, client, null);
        return Unit.INSTANCE;
    }
}
