/*
 * Runs one step of fetching the install referrer through an InstallReferrerClient, with the step
 * fixed by the constructor used. Neither step acts when the shared connected flag is already true.
 * Otherwise the read step ends by passing the referrer or null to
 * InstallReferrerFetch.onReferrerResult. The connection step calls onReferrerResult only when
 * startConnection throws; otherwise it registers a ReferrerStateListener built from the same flag,
 * listener, client and scope.
 */
package app.wallpaper5;

import app.wallpaper3.ResultUtilsKt;
import com.android.installreferrer.api.InstallReferrerClient;

import java.util.concurrent.atomic.AtomicBoolean;

import referrer.ReferrerStateListener;

/**
 * kind 1 starts the referrer connection; kind 0 reads the referrer once setup has finished.
 */
public final class ReferrerTask implements Runnable {
    /**
     * Set to 1 by the four-argument constructor and to 0 by the five-argument one; run treats any
     * nonzero value as the connection step.
     */
    public final int kind;
    public final AtomicBoolean connected;
    public final InstallReferrerClient client;
    public final xn.m_2 listener;
    public final kotlinx.coroutines.CoroutineScope callback;

    public ReferrerTask(InstallReferrerClient client, AtomicBoolean connected, xn.m_2 listener, kotlinx.coroutines.CoroutineScope callback) {
        this.kind = 1;
        this.connected = connected;
        this.client = client;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AtomicBoolean connected = this.connected;
                if (!connected.get()) {
                    InstallReferrerClient client = this.client;
                    Object installReferrer;
                    try {
                        // Any Throwable from either call becomes a Result failure instead of
                        // escaping run.
                        installReferrer = client.getInstallReferrer().getInstallReferrer();
                    } catch (Throwable e) {
                        installReferrer = ResultUtilsKt.createFailure(e);
                    }
                    // An kotlin.Result.Failure value is reported as a null referrer. Anything else is cast to
                    // String.
                    String referrer = (String) (installReferrer instanceof kotlin.Result.Failure ? null : installReferrer);
                    InstallReferrerFetch.onReferrerResult(connected, this.listener, this.callback, client, referrer);
                }
                return;
            }
            default: {
                kotlinx.coroutines.CoroutineScope callback = this.callback;
                xn.m_2 listener = this.listener;
                InstallReferrerClient client = this.client;
                AtomicBoolean connected = this.connected;
                if (!connected.get()) {
                    try {
                        // The registered listener receives the same flag, listener, client and
                        // scope that this task holds.
                        client.startConnection(new ReferrerStateListener(connected, listener, client, callback));
                    } catch (Exception e) {
                        // An exception from startConnection is reported here as a null referrer,
                        // through the same callback the read step uses.
                        InstallReferrerFetch.onReferrerResult(connected, listener, callback, client, null);
                    }
                }
                return;
            }
        }
    }

    public ReferrerTask(AtomicBoolean connected, ReferrerStateListener stateListener, InstallReferrerClient client, xn.m_2 listener, kotlinx.coroutines.CoroutineScope callback) {
        this.kind = 0;
        this.connected = connected;
        this.client = client;
        this.listener = listener;
        this.callback = callback;
    }
}
