/*
 * Defines one two-argument content lambda whose index picks one of twelve bodies, each of which
 * casts captured to the type it expects. The bodies render text labels for preview targets,
 * categories, looks and widget kinds, a phone icon, an account icon, an image from a home preview
 * bitmap and a control for the widget configuration activity. Four bodies delegate to section
 * composables for paywall models, vectors, studio apps and trial reminders. Inline bodies work
 * only when composer.S returns true and otherwise call composer.V, while delegating bodies call
 * straight through. Every body returns xm.b0_2.a.
 */
package app.ui4

import actions.ActivityAction
import android.graphics.Bitmap
import app.wallpaper5.AccountState
import model.Category
import app.wallpaper5.HomePreview
import app.wallpaper5.LookType
import app.wallpaper5.TrialReminder
import cyvinix.wallpaper.one4wall.R
import cyvinix.wallpaper.one4wall.widgets.WidgetConfigActivity
import widgetconfig.WidgetConfigSingletons
import widget.WidgetKind

/**
 * If captured does not match the type the chosen index expects, the as cast throws
 * ClassCastException when the lambda is invoked, not when it is constructed.
 */
class ScreenLambda2(@JvmField val captured: Any?, @JvmField val index: Int) : mn.e_2 {

    // The middle argument is not used; only the last one selects the content.
    constructor(captured: Any?, ignored: Int, index: Int) : this(captured, index)

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as h1.h0_2
        val changed = p2 as Int
        // Any index outside 0 to 10, negative values included, falls through to the last body,
        // which expects a WidgetConfigActivity.
        when (index) {
            0 -> {
                val value0 = captured as PreviewTarget

                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // Ordinals 0 to 5 each map to their own label, and a PreviewTarget with a
                    // higher ordinal throws bg.o_2 instead of showing one.
                    val labelResource0 = when (value0.ordinal) {
                        0 -> R.string.gallery_screen
                        1 -> R.string.gallery_phone
                        2 -> R.string.gallery_square
                        3 -> R.string.gallery_tablet_portrait
                        4 -> R.string.gallery_tablet_landscape
                        5 -> R.string.gallery_wide
                        else -> throw bg.o_2(22, 0.toByte())
                    }
                    // Only the resolved text and the composer are supplied, and the remaining
                    // parameters get zero, null or false values.
                    c1.y8_2.b(me.r9_2.a(labelResource0, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return xm.b0_2.a
            }
            1 -> {
                val value0 = captured as h1.e1_2

                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // The icon vector is built once and cached.
                    val imageVector0 = run {
                        // me.e6_2.a holds the built vector between calls, so the path is built
                        // only on a call that finds the field null.
                        var value = me.e6_2.a
                        if (value == null) {
                            val imageVectorBuilder0 = k2.e_2("Filled.PhoneAndroid", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val brush0 = e2.c1_2(e2.z_2.b)
                            val pathBuilder0 = ba.m_2(1)
                            pathBuilder0.n(16.0f, 1.0f)
                            pathBuilder0.l(8.0f, 1.0f)
                            pathBuilder0.g(6.34f, 1.0f, 5.0f, 2.34f, 5.0f, 4.0f)
                            pathBuilder0.s(16.0f)
                            pathBuilder0.h(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                            pathBuilder0.k(8.0f)
                            pathBuilder0.h(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
                            pathBuilder0.l(19.0f, 4.0f)
                            pathBuilder0.h(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                            pathBuilder0.f()
                            pathBuilder0.n(14.0f, 21.0f)
                            pathBuilder0.k(-4.0f)
                            pathBuilder0.s(-1.0f)
                            pathBuilder0.k(4.0f)
                            pathBuilder0.s(1.0f)
                            pathBuilder0.f()
                            pathBuilder0.n(17.25f, 18.0f)
                            pathBuilder0.l(6.75f, 18.0f)
                            pathBuilder0.l(6.75f, 4.0f)
                            pathBuilder0.k(10.5f)
                            pathBuilder0.s(14.0f)
                            pathBuilder0.f()
                            k2.e_2.a(imageVectorBuilder0, pathBuilder0.a, brush0)
                            value = imageVectorBuilder0.b()
                            me.e6_2.a = value
                        }
                        value
                    }
                    // h() selects the description: 0 gives the lock-screen string, 1 the
                    // home-screen string, and any other value, negative ones included, the
                    // screen-off string.
                    val contentDescription0 = me.r9_2.a(when (value0.h()) {
                        0 -> R.string.preview_screen_lock
                        1 -> R.string.preview_screen_home
                        else -> R.string.preview_screen_off
                    }, composer)
                    val modifier0 = e0.c2_2.l(x1.n_2.a, 22)
                    // The tint follows the same h() value: 0 uses the constant e2.z_2.c, and
                    // anything else reads field a of the c1.p1_2 that composer.j returns for
                    // c1.q1_2.a. Each branch pairs b0 with its own key and a closing p(false).
                    val longs0 = if (value0.h() == 0) {
                        composer.b0(857913432)
                        composer.p(false)
                        e2.z_2.c
                    } else {
                        composer.b0(857914618)
                        val color = (composer.j(c1.q1_2.a) as c1.p1_2).a
                        composer.p(false)
                        color
                    }
                    c1.e3_2.b(imageVector0, contentDescription0, modifier0, longs0, composer, 384, 0)
                } else {
                    composer.V()
                }

                return xm.b0_2.a
            }
            2 -> {
                val value0 = captured as UiState

                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val category0 = value0.category
                    // The ForYou category uses the fixed key for_you, and every other category
                    // looks up its own key, both with an empty argument array.
                    c1.y8_2.b(LocalizedStrings.byKey(if (category0 == Category.ForYou) "for_you" else category0.key, arrayOf(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }

                return xm.b0_2.a
            }
            3 -> {
                val value0 = captured as LookType

                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // The three looks map by ordinal, and any ordinal from 3 up throws bg.o_2.
                    val labelResource0 = when (value0.ordinal) {
                        0 -> R.string.personal_original
                        1 -> R.string.personal_vivid
                        2 -> R.string.personal_mono
                        else -> throw bg.o_2(22, 0.toByte())
                    }
                    c1.y8_2.b(me.r9_2.a(labelResource0, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }

                return xm.b0_2.a
            }
            4 -> {
                val value0 = captured as PaywallModel
                // Delegating bodies skip the S check and pass h1.q_2.N(1) as the last argument to
                // the callee.
                ScreenComposables.paywallModelSection(value0, composer, h1.q_2.N(1))
                return xm.b0_2.a
            }
            5 -> {
                val value0 = captured as k2.f_2
                PreviewComposables.vectorPreview(value0, composer, h1.q_2.N(1))
                return xm.b0_2.a
            }
            6 -> {
                val value0 = captured as h1.o2_2

                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // A non-null user in the current AccountState gets the exit icon, which is
                    // built on first use and kept in the static field j_2.b; without a user,
                    // me.y8_2.a() supplies the icon.
                    val imageVector0 = if (((value0.getValue() as AccountState).user != null)) {
                        val value = com.google.android.gms.internal.play_billing.j_2.b
                        if (value == null) {
                            // Apart from the name, the true flag is the only builder argument that
                            // differs from the phone icon's builder, which passes false.
                            val imageVectorBuilder0 = k2.e_2("AutoMirrored.Filled.ExitToApp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
                            val brush0 = e2.c1_2(e2.z_2.b)
                            val pathBuilder0 = ba.m_2(1)
                            pathBuilder0.n(10.09f, 15.59f)
                            pathBuilder0.l(11.5f, 17.0f)
                            pathBuilder0.m(5.0f, -5.0f)
                            pathBuilder0.m(-5.0f, -5.0f)
                            pathBuilder0.m(-1.41f, 1.41f)
                            pathBuilder0.l(12.67f, 11.0f)
                            pathBuilder0.j(3.0f)
                            pathBuilder0.s(2.0f)
                            pathBuilder0.k(9.67f)
                            pathBuilder0.m(-2.58f, 2.59f)
                            pathBuilder0.f()
                            pathBuilder0.n(19.0f, 3.0f)
                            pathBuilder0.j(5.0f)
                            pathBuilder0.h(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                            pathBuilder0.s(4.0f)
                            pathBuilder0.k(2.0f)
                            pathBuilder0.r(5.0f)
                            pathBuilder0.k(14.0f)
                            pathBuilder0.s(14.0f)
                            pathBuilder0.j(5.0f)
                            pathBuilder0.s(-4.0f)
                            pathBuilder0.j(3.0f)
                            pathBuilder0.s(4.0f)
                            pathBuilder0.h(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                            pathBuilder0.k(14.0f)
                            pathBuilder0.h(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                            pathBuilder0.r(5.0f)
                            pathBuilder0.h(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                            pathBuilder0.f()
                            k2.e_2.a(imageVectorBuilder0, pathBuilder0.a, brush0)
                            val built = imageVectorBuilder0.b()
                            com.google.android.gms.internal.play_billing.j_2.b = built
                            built
                        } else {
                            value
                        }
                    } else {
                        me.y8_2.a()
                    }
                    // The label uses the same user check, so the icon and the text switch together
                    // between the logout and sign_in keys.
                    c1.e3_2.b(imageVector0, LocalizedStrings.byKey(if ((((value0.getValue() as AccountState).user != null))) "logout" else "sign_in", arrayOf(), composer), null, 0L, composer, 0, 12)
                } else {
                    composer.V()
                }

                return xm.b0_2.a
            }
            7 -> {
                val value0 = captured as StudioApp
                StudioApps.studioAppItem(value0, composer, h1.q_2.N(1))
                return xm.b0_2.a
            }
            8 -> {
                val value0 = captured as TrialReminder
                ScreenComposables.trialReminderSection(value0, composer, h1.q_2.N(1))
                return xm.b0_2.a
            }
            9 -> {
                val value0 = captured as HomePreview

                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val bitmap0: Bitmap = value0.bitmap
                    // The bitmap is wrapped by e2.h_2 and passed with null and the fixed values
                    // e0.c2_2.c and v2.h_2.e.
                    y.o_2.d(e2.h_2(bitmap0), null, e0.c2_2.c, v2.h_2.e, composer, 25008)
                } else {
                    composer.V()
                }

                return xm.b0_2.a
            }
            10 -> {
                val value0 = captured as WidgetKind

                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // The text gets a modifier tagged with the widget id appended to
                    // widget-config-, so an id of 4 gives the tag widget-config-4.
                    c1.y8_2.b(me.r9_2.a(value0.titleRes(), composer), y2.i0_2.v(x1.n_2.a, "widget-config-".plus(value0.id)), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140)
                } else {
                    composer.V()
                }

                return xm.b0_2.a
            }
            else -> {
                val value0 = captured as WidgetConfigActivity

                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val changedActivity = composer.h(value0)
                    var value: Any? = composer.P()
                    // The ActivityAction is rebuilt only when the activity reports a change or P
                    // returns the sentinel, and otherwise the stored object from P is passed as
                    // the first argument to c1.s5_2.h.
                    if (changedActivity || value == h1.k.a) {
                        value = ActivityAction(value0, 23)
                        composer.m0(value)
                    }
                    c1.s5_2.h(value as mn.a_2, null, false, null, null, WidgetConfigSingletons.iconContent, composer, 1572864, 62)
                } else {
                    composer.V()
                }

                return xm.b0_2.a
            }
        }
    }
}
