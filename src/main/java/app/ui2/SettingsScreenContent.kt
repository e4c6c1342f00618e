/*
 * Serves a set of small UI callbacks for settings, dialogs and editors, plus one geometry
 * callback, and each reads or writes the single state passed in. The constructor's index picks
 * which body invoke runs. Each body casts its two arguments to the types it expects, so a caller
 * must pair an index with matching argument types or the cast throws ClassCastException. Every
 * body except index 0 takes a composer and an Int flag word, checks them through S, and then
 * either emits content or calls V. Button bodies cache an action object built over state and hand
 * it to BottomSheetWidget as the click callback.
 */
package app.ui2

import app.input.TextStateUpdate
import app.ui.AppTheme
import app.ui4.CreationState
import app.ui4.GroupedStrings
import app.ui4.LocalizedStrings
import app.ui4.OnboardingPlanCards
import app.ui4.OnboardingState
import app.ui4.StateChangeAction
import app.ui4.StateSetAction
import app.ui4.StateUpdateAction
import app.ui4.StringsKeys
import app.wallpaper3.PauseIconCache
import app.wallpaper3.ResourceStrings
import app.wallpaper3.SpecialOfferKeys
import app.wallpaper5.GenerationDraft
import cyvinix.wallpaper.one4wall.R

/**
 * Lambda bodies sharing one [state], selected by [index].
 */
class SettingsScreenContent(val state: h1.y0_2, val index: Int) : Function2<Any?, Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?): Any {
        // Indexes 0 through 20 have their own bodies; any other index, including a negative one,
        // falls to the else branch.
        when (index) {
            0 -> {
                // Pivot of the part of rect that lies inside clip, as fractions of rect's size.
                val clip = obj as u3.k
                val rect = obj2 as u3.k
                val left = rect.a
                val bottom = rect.d
                val right = rect.c
                val top = rect.b
                val clipRight = clip.c
                val clipTop = clip.b
                val clipBottom = clip.d
                val clipLeft = clip.a
                // For the horizontal fraction, the result is 0 when rect starts at or past
                // clipRight and 1 when rect ends at or before clipLeft. It is also 0 when rect.d()
                // is zero, which avoids a division by zero. Otherwise it is the midpoint of the
                // overlapping span, measured from left and divided by rect.d().
                val f = if (left < clipRight) {
                    val f2: Float
                    if (right <= clipLeft) {
                        f2 = 1.0f
                    } else if (rect.d() == 0) {
                        f2 = 0.0f
                    } else {
                        val n = Math.max(clipLeft, left)
                        val n2 = Math.min(clip.c, right)
                        // Example: rect spans 0..100 and clip spans 50..200, so n is 50 and n2 is
                        // 100. The midpoint is 75, which minus left is 75, and with rect.d() at
                        // 100 the fraction is 0.75.
                        f2 = (((n2 + n) / 2) - left).toFloat() / rect.d()
                    }
                    f2
                } else 0.0f
                // The vertical fraction follows the same rules using top, bottom and rect.b(). It
                // is 0 when top is at least clipBottom, 1 when bottom does not pass clipTop, and 0
                // when rect.b() is zero.
                val f3 = if (top >= clipBottom) 0.0f else {
                    if (bottom > clipTop) {
                        val f4: Float
                        if (rect.b() == 0) {
                            f4 = 0.0f
                        } else {
                            val n3 = Math.max(clipTop, top)
                            val n4 = Math.min(clipBottom, bottom)
                            f4 = (((n4 + n3) / 2) - top).toFloat() / rect.b()
                        }
                        f4
                    } else 1.0f
                }
                // Both fractions go to e2.k0_2.h, and the result is wrapped by e2.d1_2 and written
                // into state.value, replacing what was there. This branch emits no UI.
                val pivot = e2.k0_2.h(f, f3)
                this.state.value = e2.d1_2(pivot)
                return Unit
            }
            1 -> {
                val composer = obj as h1.h0_2
                val intValue = obj2 as Int
                // S gets the lowest flag bit and whether the low two bits differ from 2. When it
                // returns false, nothing is emitted and V is called instead; every branch below
                // repeats this check.
                if (composer.S(intValue and 1, (intValue and 3) != 2)) {
                    var rememberedValue = composer.P()
                    // There is no f(state) check here, so only the h1.k.a sentinel triggers a
                    // rebuild. Once m0 stores an action, later calls reuse it even if this
                    // instance holds a different state.
                    if (rememberedValue === h1.k.a) {
                        rememberedValue = StateClickAction(this.state, 10)
                        composer.m0(rememberedValue)
                    }
                    // The cached action is the click callback, and StringsKeys.k is the label key;
                    // the trailing numbers are passed through unchanged.
                    BottomSheetWidget(rememberedValue as () -> Unit, null, false, null, null, null, StringsKeys.k, composer, 805306374, 510)
                } else {
                    composer.V()
                }
                return Unit
            }
            2 -> {
                val composer = obj as h1.h0_2
                val intValue = obj2 as Int
                if (composer.S(intValue and 1, (intValue and 3) != 2)) {
                    // When f reports a changed state, a new StateClickAction bound to the current
                    // state replaces the stored one. Without this check, the stored action would
                    // keep the earlier state.
                    val changed = composer.f(this.state)
                    var rememberedValue = composer.P()
                    if (changed || rememberedValue === h1.k.a) {
                        rememberedValue = StateClickAction(this.state, 20)
                        composer.m0(rememberedValue)
                    }
                    BottomSheetWidget(rememberedValue as () -> Unit, null, false, null, null, null, StringsKeys.M, composer, 805306368, 510)
                } else {
                    composer.V()
                }
                return Unit
            }
            3 -> {
                val composer = obj as h1.h0_2
                val intValue = obj2 as Int
                if (composer.S(intValue and 1, (intValue and 3) != 2)) {
                    // The state must hold a non-null String in this branch, or the cast throws.
                    val value = this.state.value as String
                    // The tag "collection-name" is attached to AppTheme through y2.i0_2.v, and the
                    // result is passed as the field's modifier.
                    val modifier = y2.i0_2.v(AppTheme, "collection-name")
                    val changed = composer.f(this.state)
                    var rememberedValue = composer.P()
                    if (changed || rememberedValue === h1.k.a) {
                        // TextStateUpdate receives edits from MigrationResult. Like the click
                        // actions, it is rebuilt whenever f reports a changed state.
                        rememberedValue = TextStateUpdate(this.state, 17)
                        composer.m0(rememberedValue)
                    }
                    // The field shows whatever state currently holds, labelled with StringsKeys.W.
                    MigrationResult(value, rememberedValue as (String) -> Unit, modifier, false, null, StringsKeys.W, null, null, null, null, null, null, true, 0, 0, null, null, composer, 1573248, 12582912, 8257464)
                } else {
                    composer.V()
                }
                return Unit
            }
            4 -> {
                val composer = obj as h1.h0_2
                val intValue = obj2 as Int
                if (composer.S(intValue and 1, (intValue and 3) != 2)) {
                    var rememberedValue = composer.P()
                    if (rememberedValue === h1.k.a) {
                        rememberedValue = StateClickAction(this.state, 23)
                        composer.m0(rememberedValue)
                    }
                    BottomSheetWidget(rememberedValue as () -> Unit, null, false, null, null, null, StringsKeys.R, composer, 805306374, 510)
                } else {
                    composer.V()
                }
                return Unit
            }
            5 -> {
                val composer = obj as h1.h0_2
                val intValue = obj2 as Int
                if (composer.S(intValue and 1, (intValue and 3) != 2)) {
                    var rememberedValue = composer.P()
                    if (rememberedValue === h1.k.a) {
                        // This branch caches StateSetAction with 2 only on the sentinel, like
                        // branches 1 and 4.
                        rememberedValue = StateSetAction(this.state, 2)
                        composer.m0(rememberedValue)
                    }
                    BottomSheetWidget(rememberedValue as () -> Unit, null, false, null, null, null, StringsKeys.c0, composer, 805306374, 510)
                } else {
                    composer.V()
                }
                return Unit
            }
            6 -> {
                val composer = obj as h1.h0_2
                val intValue = obj2 as Int
                if (composer.S(intValue and 1, (intValue and 3) != 2)) {
                    val changed = composer.f(this.state)
                    var rememberedValue = composer.P()
                    if (changed || rememberedValue === h1.k.a) {
                        // Branches 6, 9 and 11 differ only in the StateSetAction number and label
                        // key; each rebuilds its action when f reports a change.
                        rememberedValue = StateSetAction(this.state, 11)
                        composer.m0(rememberedValue)
                    }
                    BottomSheetWidget(rememberedValue as () -> Unit, null, false, null, null, null, StringsKeys.t0, composer, 805306368, 510)
                } else {
                    composer.V()
                }
                return Unit
            }
            7 -> {
                val composer = obj as h1.h0_2
                val intValue = obj2 as Int
                if (composer.S(intValue and 1, (intValue and 3) != 2)) {
                    // CreationState.d is forced non-null. If d is null, the !! throws
                    // NullPointerException while rendering, so d must be set before this branch
                    // runs.
                    val str = (this.state.value as CreationState).d!!
                    Text(str, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }
            8 -> {
                val composer = obj as h1.h0_2
                val intValue = obj2 as Int
                if (composer.S(intValue and 1, (intValue and 3) != 2)) {
                    // True shows looks_show_edited and false shows looks_compare; a null value
                    // fails the Boolean cast.
                    val label = ResourceStrings.a(if (this.state.value as Boolean) R.string.looks_show_edited else R.string.looks_compare, composer)
                    Text(label, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }
            9 -> {
                val composer = obj as h1.h0_2
                val intValue = obj2 as Int
                if (composer.S(intValue and 1, (intValue and 3) != 2)) {
                    val changed = composer.f(this.state)
                    var rememberedValue = composer.P()
                    if (changed || rememberedValue === h1.k.a) {
                        rememberedValue = StateSetAction(this.state, 17)
                        composer.m0(rememberedValue)
                    }
                    BottomSheetWidget(rememberedValue as () -> Unit, null, false, null, null, null, StringsKeys.B0, composer, 805306368, 510)
                } else {
                    composer.V()
                }
                return Unit
            }
            10 -> {
                val composer = obj as h1.h0_2
                val intValue = obj2 as Int
                if (composer.S(intValue and 1, (intValue and 3) != 2)) {
                    // A null state yields looks_save, and any String, even an empty one, yields
                    // looks_rename.
                    val label = ResourceStrings.a(if ((this.state.value as String?) == null) R.string.looks_save else R.string.looks_rename, composer)
                    Text(label, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }
            11 -> {
                val composer = obj as h1.h0_2
                val intValue = obj2 as Int
                if (composer.S(intValue and 1, (intValue and 3) != 2)) {
                    val changed = composer.f(this.state)
                    var rememberedValue = composer.P()
                    if (changed || rememberedValue === h1.k.a) {
                        rememberedValue = StateSetAction(this.state, 15)
                        composer.m0(rememberedValue)
                    }
                    BottomSheetWidget(rememberedValue as () -> Unit, null, false, null, null, null, StringsKeys.E0, composer, 805306368, 510)
                } else {
                    composer.V()
                }
                return Unit
            }
            12 -> {
                val composer = obj as h1.h0_2
                val intValue = obj2 as Int
                if (composer.S(intValue and 1, (intValue and 3) != 2)) {
                    // Flag r selects both the title and the body, so the two texts always come
                    // from the same pair.
                    val title = ResourceStrings.a(if ((this.state.value as OnboardingState).r) R.string.first_applied else R.string.first_personalized_title, composer)
                    val body = ResourceStrings.a(if ((this.state.value as OnboardingState).r) R.string.first_applied_body else R.string.first_personalized_body, composer)
                    OnboardingPlanCards.J(title, body, composer, 0)
                    // The gift text appears only when s is false and q is non-null with g true. A
                    // null q makes q?.g null, which is not true, so the empty branch runs.
                    val giftText = if (!(this.state.value as OnboardingState).s && (this.state.value as OnboardingState).q?.g == true) {
                        GroupedStrings.a(composer, -1383163226, R.string.first_pro_gift, composer, false)
                    } else {
                        // The empty case still calls b0 with its own number and then p(false). The
                        // Text below is emitted with an empty string rather than skipped.
                        composer.b0(71656447)
                        composer.p(false)
                        ""
                    }
                    val typographyLocal = LocalAppTypography
                    val giftStyle = (composer.j(typographyLocal) as AppTypography).m
                    // A fraction of 1.0 and a value of 20 go through e0.c2_2.e and e0.c2_2.h to
                    // build the modifier. The gift text uses style m, while the note below uses
                    // style l.
                    Text(giftText, e0.c2_2.h(e0.c2_2.e(AppTheme, 1.0f), 20, 0.0f, 2), 0L, 0L, null, 0L, null, t3.k(3), 0L, 0, false, 0, 0, giftStyle, composer, 48, 0, 130044)
                    // The note needs both a non-null u and a non-empty m. If either is missing,
                    // control goes to the branch that only calls b0 and p(false).
                    if ((this.state.value as OnboardingState).u != null && !(this.state.value as OnboardingState).m.isEmpty()) {
                        composer.b0(71913997)
                        // The null check above read state.value separately, so this !! relies on
                        // the value staying the same between the two reads.
                        val u = (this.state.value as OnboardingState).u!!
                        val noteStyle = (composer.j(typographyLocal) as AppTypography).l
                        Text(u, null, 0L, 0L, null, 0L, null, t3.k(3), 0L, 0, false, 0, 0, noteStyle, composer, 0, 0, 130046)
                        composer.p(false)
                    } else {
                        composer.b0(72027395)
                        composer.p(false)
                    }
                } else {
                    composer.V()
                }
                return Unit
            }
            13 -> {
                val composer = obj as h1.h0_2
                val intValue = obj2 as Int
                if (composer.S(intValue and 1, (intValue and 3) != 2)) {
                    var rememberedValue = composer.P()
                    if (rememberedValue === h1.k.a) {
                        // Branches 13 and 15 cache StateSetAction with 26 and 29 only on the
                        // sentinel, so a changed state keeps the first action.
                        rememberedValue = StateSetAction(this.state, 26)
                        composer.m0(rememberedValue)
                    }
                    BottomSheetWidget(rememberedValue as () -> Unit, null, false, null, null, null, StringsKeys.X0, composer, 805306374, 510)
                } else {
                    composer.V()
                }
                return Unit
            }
            14 -> {
                val composer = obj as h1.h0_2
                val intValue = obj2 as Int
                if (composer.S(intValue and 1, (intValue and 3) != 2)) {
                    // Example: a draft whose c has 37 characters shows "37/500". The limit is only
                    // displayed here, not enforced, so longer text shows counts above 500.
                    val counter = "${(this.state.value as GenerationDraft).c.length}/500"
                    val modifier = e0.c_2.D(AppTheme, 16, 0.0f, 0.0f, 0.0f, 14)
                    val style = (composer.j(LocalAppTypography) as AppTypography).l
                    // The counter's color is s from the AppColors provided through LocalAppColors,
                    // and its style is l from AppTypography.
                    Text(counter, modifier, (composer.j(LocalAppColors) as AppColors).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 48, 0, 131064)
                } else {
                    composer.V()
                }
                return Unit
            }
            15 -> {
                val composer = obj as h1.h0_2
                val intValue = obj2 as Int
                if (composer.S(intValue and 1, (intValue and 3) != 2)) {
                    var rememberedValue = composer.P()
                    if (rememberedValue === h1.k.a) {
                        rememberedValue = StateSetAction(this.state, 29)
                        composer.m0(rememberedValue)
                    }
                    BottomSheetWidget(rememberedValue as () -> Unit, null, false, null, null, null, StringsKeys.n1, composer, 805306374, 510)
                } else {
                    composer.V()
                }
                return Unit
            }
            16 -> {
                val composer = obj as h1.h0_2
                val intValue = obj2 as Int
                if (composer.S(intValue and 1, (intValue and 3) != 2)) {
                    val changed = composer.f(this.state)
                    var rememberedValue = composer.P()
                    if (changed || rememberedValue === h1.k.a) {
                        // StateUpdateAction with 9 and StateChangeAction with 5 in branch 18
                        // follow the rebuild-on-change rule.
                        rememberedValue = StateUpdateAction(this.state, 9)
                        composer.m0(rememberedValue)
                    }
                    BottomSheetWidget(rememberedValue as () -> Unit, null, false, null, null, null, StringsKeys.x1, composer, 805306368, 510)
                } else {
                    composer.V()
                }
                return Unit
            }
            17 -> {
                val composer = obj as h1.h0_2
                val intValue = obj2 as Int
                if (composer.S(intValue and 1, (intValue and 3) != 2)) {
                    val imageVector: k2.f_2
                    // True shows the pause icon and false shows the play arrow; the description
                    // further down follows the same flag.
                    if (this.state.value as Boolean) {
                        var pauseIcon = PauseIconCache.a
                        // PauseIconCache.a is checked first, so the vector is built only when the
                        // cache is null. After that, later calls find it set and reuse it.
                        if (pauseIcon == null) {
                            // Builds the "Filled.Pause" vector once and caches it.
                            val builder = k2.e_2("Filled.Pause", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            // The fill is built from e2.z_2.b, separate from the tint passed to
                            // Icon below.
                            val fill = e2.c1_2(e2.z_2.b)
                            val path = ba.m_2(1)
                            path.n(6.0f, 19.0f)
                            path.k(4.0f)
                            path.l(10.0f, 5.0f)
                            path.l(6.0f, 5.0f)
                            path.s(14.0f)
                            path.f()
                            path.n(14.0f, 5.0f)
                            path.s(14.0f)
                            path.k(4.0f)
                            path.l(18.0f, 5.0f)
                            path.k(-4.0f)
                            path.f()
                            // The finished path and the fill are added to the builder before b()
                            // produces the vector that is stored in the cache.
                            k2.e_2.a(builder, path.a, fill)
                            pauseIcon = builder.b()
                            PauseIconCache.a = pauseIcon
                        }
                        imageVector = pauseIcon
                    } else {
                        imageVector = SpecialOfferKeys.getPlayArrow()
                    }
                    val description = ResourceStrings.a(if (this.state.value as Boolean) R.string.live_pause_preview else R.string.live_play_preview, composer)
                    // The icon is drawn with tint e2.z_2.c and its localized description.
                    Icon(imageVector, description, null, e2.z_2.c, composer, 3072, 4)
                } else {
                    composer.V()
                }
                return Unit
            }
            18 -> {
                val composer = obj as h1.h0_2
                val intValue = obj2 as Int
                if (composer.S(intValue and 1, (intValue and 3) != 2)) {
                    val changed = composer.f(this.state)
                    var rememberedValue = composer.P()
                    if (changed || rememberedValue === h1.k.a) {
                        rememberedValue = StateChangeAction(this.state, 5)
                        composer.m0(rememberedValue)
                    }
                    BottomSheetWidget(rememberedValue as () -> Unit, null, false, null, null, null, StringsKeys.D2, composer, 805306368, 510)
                } else {
                    composer.V()
                }
                return Unit
            }
            19 -> {
                val composer = obj as h1.h0_2
                val intValue = obj2 as Int
                if (composer.S(intValue and 1, (intValue and 3) != 2)) {
                    // Any value other than "logout", including null, selects "delete_account". An
                    // unrecognized mode therefore shows the account deletion title.
                    val titleKey = if ((this.state.value as String?) != "logout") {
                        "delete_account"
                    } else "logout"
                    // An empty argument array is passed, so nothing is substituted into the
                    // looked-up string.
                    val title = LocalizedStrings.b(titleKey, arrayOf<xm.l_2>(), composer)
                    Text(title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }
            20 -> {
                val composer = obj as h1.h0_2
                val intValue = obj2 as Int
                if (composer.S(intValue and 1, (intValue and 3) != 2)) {
                    // This mirrors branch 19: "logout" selects "logout_message" and everything
                    // else selects "delete_account_message", so the title and body always agree.
                    val descKey = if ((this.state.value as String?) == "logout") {
                        "logout_message"
                    } else "delete_account_message"
                    val description = LocalizedStrings.b(descKey, arrayOf<xm.l_2>(), composer)
                    Text(description, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }
            else -> {
                // Indexes 21 and above, and negative ones, run this body: a sentinel-cached
                // StateChangeAction with 2 and the label StringsKeys.A2.
                val composer = obj as h1.h0_2
                val intValue = obj2 as Int
                if (composer.S(intValue and 1, (intValue and 3) != 2)) {
                    var rememberedValue = composer.P()
                    if (rememberedValue === h1.k.a) {
                        rememberedValue = StateChangeAction(this.state, 2)
                        composer.m0(rememberedValue)
                    }
                    BottomSheetWidget(rememberedValue as () -> Unit, null, false, null, null, null, StringsKeys.A2, composer, 805306374, 510)
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }
}
