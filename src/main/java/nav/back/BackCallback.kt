/*
 * Stores onBackPressed and false in the inherited fields a and b; only b() does work, invoking
 * host.c.
 */
package nav.back

import e.g
import l8.b_2
import l8.e_2

class BackCallback(val host: g, onBackPressed: e.b_2) : e_2() {

    init {
        a = onBackPressed
        b = false
    }

    override fun c(event: b_2) {
    }

    override fun d(navigationEvent: b_2) {
    }

    override fun a() {
    }

    override fun b() {
        host.c.invoke()
    }
}
