// Stand-in: a kotlinx.coroutines internal under its shrunk name co.y_2, whose real class is not
// identified; a plain base that only app.wallpaper.compose.CounterDispatcher extends.
package co

open class y_2
