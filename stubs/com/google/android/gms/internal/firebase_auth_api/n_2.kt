package com.google.android.gms.internal.firebase_auth_api

// Plain stand-in for Play services' ModuleInstallRequest under its shrunk name: the modules to
// install and the listener (the app's CancelFlagHolder) that follows the install.
class n_2(@JvmField val apis: List<vi.c_2>, @JvmField val listener: app.wallpaper5.CancelFlagHolder)
