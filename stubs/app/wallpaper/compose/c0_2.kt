package app.wallpaper.compose

// kotlinx.coroutines' CoroutineScope under its shrunk name in this translation (as xn.c0_2 is in another).
typealias c0_2 = kotlinx.coroutines.CoroutineScope
