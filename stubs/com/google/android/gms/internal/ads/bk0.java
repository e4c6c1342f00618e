package com.google.android.gms.internal.ads;

// Plain stand-in for Firestore's RemoteStore under a shrunk name (the backend is not rebuilt): whether
// the network may be used (a), the online state (f, an i0.SharingStarted) and the restart of its
// streams (f()), which runs the restart that its owner hands in.
public final class bk0 {
    public boolean a;
    public Object f;
    private final Runnable restart;

    public bk0(boolean canUseNetwork, Object onlineState, Runnable restart) {
        this.a = canUseNetwork;
        this.f = onlineState;
        this.restart = restart;
    }

    public void f() {
        restart.run();
    }
}
