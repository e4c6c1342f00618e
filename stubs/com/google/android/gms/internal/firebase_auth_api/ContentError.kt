package com.google.android.gms.internal.firebase_auth_api

// Another translation's name of AdMob's AdError (its plain stand-in com.google.android.gms.ads.AdError; ads are
// not rebuilt): why a full-screen ad failed to show.
typealias ContentError = com.google.android.gms.ads.AdError
