package app.wallpaper3

// stringResource under another translation's package for its shrunk name (me.r9_2).
typealias r9_2 = me.r9_2
