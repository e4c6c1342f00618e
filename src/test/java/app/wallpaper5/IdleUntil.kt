package app.wallpaper5

import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [done] holds (the app's work runs on its own threads too), at most about 20 s (a slow machine under load). */
fun idleUntil(done: () -> Boolean) {
    repeat(1000) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not reached")
}
