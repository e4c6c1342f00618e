package com.google.android.gms.internal.ads;

// Plain stand-in under a shrunk name: a lock (b) and the step run under it before each task (b()),
// which counts the tasks run.
public final class wy1 {
    public final Object b = new Object();
    public int runs;

    public void b() {
        runs++;
    }
}
