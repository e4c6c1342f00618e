// Stand-in: a kotlinx.coroutines handle type under the shrunk name h1_2 (its real class is not
// identified); a plain interface that only EventLoopHandle extends.
package app.wallpaper.compose

interface h1_2
