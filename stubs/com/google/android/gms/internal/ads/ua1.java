package com.google.android.gms.internal.ads;

// Plain stand-in under a shrunk name: a gate whose semaphore (c) a command releases when it is done.
public final class ua1 {
    public Object c;

    public ua1(java.util.concurrent.Semaphore semaphore) {
        this.c = semaphore;
    }
}
