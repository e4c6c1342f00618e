// kotlin.coroutines types under their shrunk and translated names (R8).
package cn

import kotlin.coroutines.Continuation

typealias c_2 = Continuation<Any?>
typealias Continuation = kotlin.coroutines.Continuation<Any?>

/** A coroutine context key under its shrunk name (plain marker; only app.wallpaper.compose.Singletons implements it). */
interface g
