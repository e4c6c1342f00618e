package model

/** The ads' state as the streak card reads it (isLoading, hasError): AdManager's AdsState. */
typealias AdState = app.wallpaper5.AdsState
