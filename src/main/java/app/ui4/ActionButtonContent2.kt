/*
 * Renders one of a fixed set of button contents each time invoke is called, picking the content by
 * the id given at construction. Ids 0 to 28 are handled explicitly, and any other id falls to a
 * retry-unlock label. Every branch has the same shape: it decodes two bits of the Int in the third
 * argument and asks the composer through S whether to draw. If S allows it, the branch emits text,
 * an icon, or an icon followed by text (ids 24 and 27 emit nothing); otherwise it calls V on the
 * composer. The only state kept between calls is the icon that branch 18 builds and caches in
 * le.s_2.b, and every branch returns the same xm.b0_2.a value.
 */
package app.ui4

import cyvinix.wallpaper.one4wall.R

// Content of text and icon buttons; the id selects which label or icon is drawn.
class ActionButtonContent2(@JvmField val id: Int) : mn.f_2 {

    /**
     * In every branch, o1 must be an h1.h0_2 and o2 a non-null Int, otherwise the casts throw
     * before anything is drawn. Each branch returns on its own, so no branch falls through into
     * the next.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // The field is copied into a local once, and only that copy drives the dispatch below.
        val id = this.id
        // This is read before dispatch, even for branches that never use it. It serves as the base
        // value passed to e0.c2_2.l with sizes 22, 26, 28 or 32, and to e0.c2_2.p with 8 in branch
        // 18.
        val baseModifier = x1.n_2.a
        // Whatever a branch draws, or skips, this same object is handed back to the caller.
        val result = xm.b0_2.a
        when (id) {
            0 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                // The first argument to S is bit 0 of changed, and the second is true unless bits
                // 0x11 are exactly 0x10. For example, changed = 0x10 gives (0, false), changed =
                // 0x11 gives (1, true), and changed = 0 gives (0, true). Only a true result from S
                // leads to drawing.
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    // Text branches built this way differ only in their first argument. The
                    // trailing 0, 0, 262142 is shared by every plain text branch whose other
                    // arguments are all left at these values.
                    c1.y8_2.b(me.r9_2.a(R.string.news_not_now, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    // V is called in place of the drawing call whenever S returns false, so no
                    // content is emitted on that call.
                    composer.V()
                }
                return result
            }
            1 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    c1.y8_2.b(me.r9_2.a(R.string.first_lifetime_view, composer), null, 0L, 0L, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return result
            }
            2 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    // The second argument is a string looked up by the key "back" with an empty
                    // xm.l_2 array, rather than taken from a string resource. It pairs with the
                    // icon from me.v8_2.a, drawn at size 22 with flags 384 and 8.
                    c1.e3_2.b(me.v8_2.a(), StreakNotificationStrings.get("back", arrayOf<xm.l_2>(), composer),
                        e0.c2_2.l(baseModifier, 22), 0L, composer, 384, 8)
                } else {
                    composer.V()
                }
                return result
            }
            3 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    // This is the only text branch that fills the fourteenth argument. It passes
                    // field m of the c1.r9_2 obtained from composer.j(c1.s9_2.a), and it ends with
                    // 131070 instead of 262142.
                    c1.y8_2.b(StreakNotificationStrings.get("ob2_skip", arrayOf<xm.l_2>(), composer), null, 0L, 0L, null,
                        0L, null, null, 0L, 0, false, 0, 0, (composer.j(c1.s9_2.a) as c1.r9_2).m, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return result
            }
            4 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    // This has the same call shape as branch 2, but the icon comes from me.s_2.a
                    // and the second argument comes from a string resource.
                    c1.e3_2.b(me.s_2.a(), me.r9_2.a(R.string.gallery_close_preview, composer),
                        e0.c2_2.l(baseModifier, 22), 0L, composer, 384, 8)
                } else {
                    composer.V()
                }
                return result
            }
            5 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    c1.y8_2.b(StreakNotificationStrings.get("ok", arrayOf<xm.l_2>(), composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return result
            }
            6 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    // Branches 6, 13, 19, 23 and 25 are identical: each draws the "retry" key text
                    // with the same arguments.
                    c1.y8_2.b(StreakNotificationStrings.get("retry", arrayOf<xm.l_2>(), composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return result
            }
            7 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    // This icon call passes null as its second argument and uses size 32. Its
                    // fourth argument is field a of the c1.p1_2 read through
                    // composer.j(c1.q1_2.a), and its flags are 432 and 0.
                    c1.e3_2.b(me.x6_2.b(), null, e0.c2_2.l(baseModifier, 32),
                        (composer.j(c1.q1_2.a) as c1.p1_2).a, composer, 432, 0)
                } else {
                    composer.V()
                }
                return result
            }
            8 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    c1.y8_2.b(StreakNotificationStrings.get("reset", arrayOf<xm.l_2>(), composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return result
            }
            9 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    // This uses the a variant of c1.e3_2, which takes a drawable resource loaded
                    // through me.q9_2.a instead of a prebuilt icon. Branch 14 is the same except
                    // for size 28 instead of 26.
                    c1.e3_2.a(me.q9_2.a(R.drawable.ic_filter, composer), me.r9_2.a(R.string.catalog_filters, composer),
                        e0.c2_2.l(baseModifier, 26), (composer.j(c1.q1_2.a) as c1.p1_2).q, composer, 392, 0)
                } else {
                    composer.V()
                }
                return result
            }
            10 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    c1.y8_2.b(StreakNotificationStrings.get("done", arrayOf<xm.l_2>(), composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return result
            }
            11 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    c1.y8_2.b(me.r9_2.a(R.string.gallery_back, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return result
            }
            12 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    c1.y8_2.b(me.r9_2.a(R.string.catalog_retry_collections, composer), null, 0L, 0L, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return result
            }
            13 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    c1.y8_2.b(StreakNotificationStrings.get("retry", arrayOf<xm.l_2>(), composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return result
            }
            14 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    // This differs from branch 9 only in the size passed to e0.c2_2.l, which is 28
                    // here and 26 there.
                    c1.e3_2.a(me.q9_2.a(R.drawable.ic_filter, composer), me.r9_2.a(R.string.catalog_filters, composer),
                        e0.c2_2.l(baseModifier, 28), (composer.j(c1.q1_2.a) as c1.p1_2).q, composer, 392, 0)
                } else {
                    composer.V()
                }
                return result
            }
            15 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    // Like branches 9 and 14, the fourth argument is field q of the c1.p1_2 read
                    // from the composer, but the icon comes from me.o6_2.a, the size is 22 and the
                    // flag is 384.
                    c1.e3_2.b(me.o6_2.a(), me.r9_2.a(R.string.gallery_search, composer), e0.c2_2.l(baseModifier, 22),
                        (composer.j(c1.q1_2.a) as c1.p1_2).q, composer, 384, 0)
                } else {
                    composer.V()
                }
                return result
            }
            16 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    // This is the only text branch with a non-default third argument, e2.z_2.c.
                    // That goes with the flag values 384 and 262138 in place of 0 and 262142.
                    c1.y8_2.b(me.r9_2.a(R.string.gallery_retry_next, composer), null, e2.z_2.c, 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 384, 0, 262138)
                } else {
                    composer.V()
                }
                return result
            }
            17 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    // Here e2.z_2.c is passed where branches 9, 14 and 15 pass a value read from
                    // the composer, and the flag becomes 3456.
                    c1.e3_2.b(me.u6_2.b(), me.r9_2.a(R.string.gallery_adjust, composer), e0.c2_2.l(baseModifier, 22),
                        e2.z_2.c, composer, 3456, 0)
                } else {
                    composer.V()
                }
                return result
            }
            18 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    // Builds the "Filled.AutoFixHigh" icon once and caches it.
                    var icon: k2.f_2? = le.s_2.b
                    // The icon is built only when the cached value is null. Later calls reuse the
                    // stored instance and skip every path step below.
                    if (icon == null) {
                        // The name string, the four 24.0f sizes and the trailing 96 are passed to
                        // the builder as they stand. The defaultFillType read just after is not
                        // passed on anywhere in this branch.
                        val iconBuilder = k2.e_2("Filled.AutoFixHigh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = k2.h0_2.a
                        val fill = e2.c1_2(e2.z_2.b)
                        // The path is recorded as five sub-paths, and each one is closed by f()
                        // before the next begins with n(). The coordinates must keep this order,
                        // because each step continues from the point left by the one before.
                        val path = ba.m_2(1)
                        path.n(7.5f, 5.6f)
                        path.l(10.0f, 7.0f)
                        path.l(8.6f, 4.5f)
                        path.l(10.0f, 2.0f)
                        path.l(7.5f, 3.4f)
                        path.l(5.0f, 2.0f)
                        path.m(1.4f, 2.5f)
                        path.l(5.0f, 7.0f)
                        path.f()
                        path.n(19.5f, 15.4f)
                        path.l(17.0f, 14.0f)
                        path.m(1.4f, 2.5f)
                        path.l(17.0f, 19.0f)
                        path.m(2.5f, -1.4f)
                        path.l(22.0f, 19.0f)
                        path.m(-1.4f, -2.5f)
                        path.l(22.0f, 14.0f)
                        path.f()
                        path.n(22.0f, 2.0f)
                        path.m(-2.5f, 1.4f)
                        path.l(17.0f, 2.0f)
                        path.m(1.4f, 2.5f)
                        path.l(17.0f, 7.0f)
                        path.m(2.5f, -1.4f)
                        path.l(22.0f, 7.0f)
                        path.m(-1.4f, -2.5f)
                        path.f()
                        path.n(14.37f, 7.29f)
                        path.h(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                        path.l(1.29f, 18.96f)
                        path.h(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                        path.m(2.34f, 2.34f)
                        path.h(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                        path.l(16.7f, 11.05f)
                        path.h(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                        path.m(-2.33f, -2.35f)
                        path.f()
                        path.n(13.34f, 12.78f)
                        path.m(-2.12f, -2.12f)
                        path.m(2.44f, -2.44f)
                        path.m(2.12f, 2.12f)
                        path.m(-2.44f, 2.44f)
                        path.f()
                        // The finished path data and the fill must be handed to the builder before
                        // b() is called, so that the icon produced includes them.
                        k2.e_2.a(iconBuilder, path.a, fill)
                        icon = iconBuilder.b()
                        // The new icon is stored so that any later call with id 18, on any
                        // instance of this class, reuses it.
                        le.s_2.b = icon
                    }
                    // Emission order sets the layout order. The icon comes first with null
                    // description and modifier, then the e0.c_2.h call with the 8-sized value,
                    // then the editor label text.
                    c1.e3_2.b(icon, null, null, 0L, composer, 48, 12)
                    e0.c_2.h(composer, e0.c2_2.p(baseModifier, 8))
                    c1.y8_2.b(me.r9_2.a(R.string.creation_full_editor, composer), null, 0L, 0L, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return result
            }
            19 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    c1.y8_2.b(StreakNotificationStrings.get("retry", arrayOf<xm.l_2>(), composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return result
            }
            20 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    c1.y8_2.b(me.r9_2.a(R.string.personal_show_all, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return result
            }
            21 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    c1.y8_2.b(me.r9_2.a(R.string.personal_see_pro, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return result
            }
            22 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    c1.y8_2.b(me.r9_2.a(R.string.first_skip, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return result
            }
            23 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    c1.y8_2.b(StreakNotificationStrings.get("retry", arrayOf<xm.l_2>(), composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return result
            }
            24 -> {
                // Draws nothing.
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                // The check is inverted because there is nothing to draw: V is called only when S
                // returns false, and otherwise the branch does nothing.
                if (!composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    composer.V()
                }
                return result
            }
            25 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    c1.y8_2.b(StreakNotificationStrings.get("retry", arrayOf<xm.l_2>(), composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return result
            }
            26 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    c1.y8_2.b(me.r9_2.a(R.string.paywall_more_plans, composer), null, 0L, 0L, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return result
            }
            27 -> {
                // Draws nothing.
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (!composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    composer.V()
                }
                return result
            }
            28 -> {
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    // The label comes from the "google_login" key, passed with an empty xm.l_2
                    // array like the other keyed lookups in this class.
                    c1.y8_2.b(StreakNotificationStrings.get("google_login", arrayOf<xm.l_2>(), composer), null, 0L, 0L,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return result
            }
            else -> {
                // Any id outside 0 to 28, including negative ids, lands here and draws the reward
                // unlock retry text.
                val composer = o1 as h1.h0_2
                val changed = o2 as Int
                if (composer.S(changed and 0x1, (changed and 0x11) != 0x10)) {
                    // This has the same argument pattern as the other resource-based text
                    // branches; only the string resource differs.
                    c1.y8_2.b(me.r9_2.a(R.string.reward_unlock_retry, composer), null, 0L, 0L, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return result
            }
        }
    }
}
