package app.wallpaper5

/** The home-screen preview's state under the name HomeDestinationContent gives it: One4HomePreviewResult. */
typealias HomePreviewState = One4HomePreviewResult
