package com.google.android.gms.internal.consent_sdk;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

/** Plain stand-in for the consent SDK's request record under its shrunk name: i holds the times the form was asked for. */
public final class b0_2 {
    public final AtomicReference<Object> i = new AtomicReference<>(new ArrayDeque<Long>());
}
