package ads

// Another translation's name of AdMob's FullScreenContentCallback, whose plain stand-in is fc.AdContentCallback
// (ads are not rebuilt): what a full-screen ad reports while it shows.
typealias FullScreenCallback = fc.AdContentCallback
