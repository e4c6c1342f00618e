package com.google.android.gms.internal.ads;

// Plain stand-in under a shrunk name: a task source that waits for its signal (e, a p6.Signal) and
// then runs the next task under its lock holder (d, a wy1).
public final class ty1 {
    public Object d;
    public Object e;

    public ty1(Object lockHolder, Object signal) {
        this.d = lockHolder;
        this.e = signal;
    }
}
