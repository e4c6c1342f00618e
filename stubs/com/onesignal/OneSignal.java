package com.onesignal;

import android.content.Context;

/**
 * Plain stand-in for the OneSignal push SDK (the push service is not rebuilt): it keeps what the
 * app hands it and sends nothing.
 */
public final class OneSignal {
    /** Log and visual log levels (minified fields). */
    public static t3_2 f = t3_2.WARN;
    public static t3_2 g = t3_2.NONE;
    static Context appContext;
    static String appId;

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }
}
