package com.google.android.gms.internal.firebase_auth_api

// Plain stand-in for Play services' ModuleInstallRequest under its shrunk name: the modules to
// install and the listener (the app's CancelFlagHolder) that follows the install.
class n_2(@JvmField val apis: List<vi.c_2>, @JvmField val listener: app.wallpaper5.CancelFlagHolder) {
    companion object {
        // Also, under the same shrunk name, media3's listener-set notify: each of a player's event
        // listeners gets the update (TaskDispatcher kind 13).
        @JvmStatic
        fun n(listeners: List<g6.ValueConsumer<k6.PlayerUpdate>>, update: k6.PlayerUpdate) {
            for (listener in listeners.toList()) listener.accept(update)
        }
    }
}
