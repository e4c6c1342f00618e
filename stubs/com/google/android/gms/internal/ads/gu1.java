package com.google.android.gms.internal.ads;

// Plain stand-in under a shrunk name: the lock that a player's listener waits on before it sends an
// event (TaskDispatcher kind 12).
public final class gu1 {
}
