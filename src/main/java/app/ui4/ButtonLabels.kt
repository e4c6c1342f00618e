/*
 * Emits one fixed piece of button content into a composer, chosen by the integer kind given at
 * construction, through the three-argument invoke that mn.f_2 requires. invoke casts its
 * arguments, tests the changed bits with composer.S, and then either dispatches on kind or calls
 * composer.V. Most kinds pass one string to c1.y8_2.b, while kinds 7, 10, 11, 12 and 16 pass an
 * icon value to c1.e3_2.b. Strings come either from Android string resources through me.r9_2.a or
 * from named keys through StreakNotificationStrings.localizedString with no format arguments.
 */
package app.ui4

import cyvinix.wallpaper.one4wall.R

/**
 * kind is not range-checked, so any value outside 0 to 28 reaches the else branch and shows the
 * same cancel label as kinds 6, 9, 15, 21 and 27.
 */
class ButtonLabels(@JvmField val kind: Int) : mn.f_2 {

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Both casts throw ClassCastException if another type is passed, and the scope argument is
        // never read.
        val composer = composerArg as h1.h0_2
        val changed = changedArg as Int
        // Emit the button content only when the composer asks for it; otherwise skip the group
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            // Several kinds repeat a label: done at 3, 8 and 20, and delete at 5, 14, 25 and 28.
            when (kind) {
                // Every c1.y8_2.b branch passes the same trailing constants 0, 0, 262142, so only
                // the string differs between them.
                0 -> c1.y8_2.b(me.r9_2.a(R.string.gallery_preview_wallpaper, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                1 -> c1.y8_2.b(StreakNotificationStrings.localizedString("matching_send_partner", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                2 -> c1.y8_2.b(StreakNotificationStrings.localizedString("retry", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                3 -> c1.y8_2.b(StreakNotificationStrings.localizedString("done", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                4 -> c1.y8_2.b(me.r9_2.a(R.string.catalog_retry_collections, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                5 -> c1.y8_2.b(StreakNotificationStrings.localizedString("delete", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                6 -> c1.y8_2.b(StreakNotificationStrings.localizedString("cancel", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                7 -> {
                    // Kind 7 makes three calls in a fixed order: an icon value from a.a_2.a with
                    // e0.c2_2.l(x1.n_2.a, 18), then e0.c_2.h with e0.c2_2.p(x1.n_2.a, 6), then the
                    // collection_new resource label.
                    c1.e3_2.b(a.a_2.a(), null, e0.c2_2.l(x1.n_2.a, 18), 0L, composer, 432, 8)
                    e0.c_2.h(composer, e0.c2_2.p(x1.n_2.a, 6))
                    c1.y8_2.b(me.r9_2.a(R.string.collection_new, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                }
                8 -> c1.y8_2.b(StreakNotificationStrings.localizedString("done", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                9 -> c1.y8_2.b(StreakNotificationStrings.localizedString("cancel", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                // Kinds 10 and 16 differ only in the number given to e0.c2_2.l, 22 here and 20
                // there. Icon calls that pass a string second use flags 384, and those that pass
                // null use 432.
                10 -> c1.e3_2.b(me.v8_2.a(), StreakNotificationStrings.localizedString("back", emptyArray(), composer), e0.c2_2.l(x1.n_2.a, 22), 0L, composer, 384, 8)
                11 -> {
                    val icon = ap.b_2.b()
                    // Only kind 11 passes a fourth argument other than 0L, read from field f of
                    // what composer.j returns for c1.q1_2.a. It also passes a final 0 instead of
                    // 8, and the cast to c1.p1_2 throws on another type.
                    c1.e3_2.b(icon, null, e0.c2_2.l(x1.n_2.a, 28), (composer.j(c1.q1_2.a) as c1.p1_2).f, composer, 432, 0)
                }
                12 -> c1.e3_2.b(me.s_2.a(), me.r9_2.a(R.string.creation_delete_project, composer), e0.c2_2.l(x1.n_2.a, 15), 0L, composer, 384, 8)
                13 -> c1.y8_2.b(StreakNotificationStrings.localizedString("see_all", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                14 -> c1.y8_2.b(StreakNotificationStrings.localizedString("delete", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                15 -> c1.y8_2.b(StreakNotificationStrings.localizedString("cancel", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                16 -> c1.e3_2.b(me.v8_2.a(), StreakNotificationStrings.localizedString("back", emptyArray(), composer), e0.c2_2.l(x1.n_2.a, 20), 0L, composer, 384, 8)
                17 -> c1.y8_2.b(StreakNotificationStrings.localizedString("reset", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                18 -> c1.y8_2.b(StreakNotificationStrings.localizedString("photo_library", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                19 -> c1.y8_2.b(StreakNotificationStrings.localizedString("camera", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                20 -> c1.y8_2.b(StreakNotificationStrings.localizedString("done", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                21 -> c1.y8_2.b(StreakNotificationStrings.localizedString("cancel", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                22 -> c1.y8_2.b(StreakNotificationStrings.localizedString("ok", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                23 -> c1.y8_2.b(me.r9_2.a(R.string.looks_save, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                24 -> c1.y8_2.b(me.r9_2.a(R.string.looks_rename, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                25 -> c1.y8_2.b(StreakNotificationStrings.localizedString("delete", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                26 -> c1.y8_2.b(StreakNotificationStrings.localizedString("save", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                27 -> c1.y8_2.b(StreakNotificationStrings.localizedString("cancel", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                28 -> c1.y8_2.b(StreakNotificationStrings.localizedString("delete", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                else -> c1.y8_2.b(StreakNotificationStrings.localizedString("cancel", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            }
        } else {
            // Runs whenever S returns false, so no kind branch is emitted on that call.
            composer.V()
        }
        // Both paths return the same xm.b0_2.a, so the result does not show whether content was
        // emitted.
        return xm.b0_2.a
    }
}
