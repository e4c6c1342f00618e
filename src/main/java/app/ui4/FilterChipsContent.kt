/*
 * Builds one of two sets of rows from items, chosen by kind; each item is cast to xm.r_2 and its
 * a, b and c fields are read. Kind 0 turns each item's key, label and click callback into a
 * removable chip tagged browse-remove-key. Any other kind turns each item's key, Boolean and
 * callback into a SwitchRow tagged widget-toggle-key. Both paths only call V when S returns false.
 */
package app.ui4

import cyvinix.wallpaper.one4wall.R

class FilterChipsContent(val kind: Int, val items: List<*>) : mn.f_2 {

	override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
		when (kind) {
			0 -> {
				p1 as e0.t0_2
				p2 as h1.h0_2
				p3 as Int
				if (p2.S(p3 and 1, (p3 and 0x11) != 16)) {
				for (r in items) {
					r as xm.r_2
				val key = r.a as String
				val label = r.b as String
				val click = r.c as mn.a_2
				val desc = me.r9_2.b(R.string.catalog_remove_filter, arrayOf<Any?>(label), p2)
				val shape = m0.e_2.a
				val modifier = y2.i0_2.v(e0.c2_2.h(x1.n_2.a, 48f, 0f, 2), "browse-remove-$key")
				val changed = p2.f(desc)
				var semantics = p2.P()
				// The semantics object is rebuilt and stored with m0 only when f returns true for
				// desc or P yields h1.k.a; otherwise the stored object from P is reused.
				if (changed || semantics == h1.k.a) {
					semantics = c1.x_2(desc, 28)
					p2.m0(semantics)
				}
				val chipModifier = f3.q_2.a(modifier, false, semantics as mn.c_2)
					c1.m1_2.e(click, r1.i_2.d(1902013379, TextContent(label, 3), p2), chipModifier, false, ComposableLambdas.removeFilterIcon, shape, null, null, null, p2, 12583302)
				}
				} else {
					p2.V()
				}
				return xm.b0_2.a
			}
			else -> {
				p1 as e0.a0_2
				p2 as h1.h0_2
				p3 as Int
				if (p2.S(p3 and 1, (p3 and 0x11) != 16)) {
				for (item in items) {
					item as xm.r_2
					val key = item.a as String
					SettingsComposables.SwitchRow(key, item.b as Boolean, item.c as mn.c_2, rh.e_2.m("widget-toggle-", key), p2, 0, 0)
				}
				} else {
					p2.V()
				}
				return xm.b0_2.a
			}
		}
	}
}
