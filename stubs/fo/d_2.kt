// kotlinx.coroutines' Dispatchers under its shrunk name: c is Dispatchers.IO.
package fo

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object d_2 {
    @JvmField val c: CoroutineDispatcher = Dispatchers.IO
}
