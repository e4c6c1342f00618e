/*
 * Emits a group of settings rows from a three-argument lambda whose index chooses the group. Index
 * 0 loops over five key and link pairs and turns each pair into a localized row with a matching
 * icon and an action bound to the context, the link and the navigator. Any other index emits share
 * and rate rows. Rows are emitted only when composer.S returns true, and otherwise composer.V
 * runs. Each row's action comes from P and is rebuilt and passed to m0 only when one of its inputs
 * reports a change or P returns the h1.k.a sentinel.
 */
package app.ui4

import android.content.Context
import cyvinix.wallpaper.one4wall.R

class SettingsGroupLambda(
    @JvmField val context: Context,
    @JvmField val navigator: WallpaperCatalogViewModel,
    @JvmField val index: Int
) : mn.f_2 {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as e0.a0_2
        val composer = p2 as h1.h0_2
        val changed = p3 as Int

        when (index) {
            0 -> {
                // This check masks changed with 0x11 and compares with 16, so changed 16 gives
                // false while 0 or 17 give true.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    for (it in me.s8_2.h(arrayOf(xm.l_2("follow_x", "https://x.com/examplestudio"), xm.l_2("follow_tiktok", "https://www.tiktok.com/@examplestudio"), xm.l_2("follow_pinterest", "https://www.pinterest.com/examplestudio/"), xm.l_2("follow_instagram", "https://www.instagram.com/examplestudio"), xm.l_2("more_apps", "https://play.google.com/store/apps/dev?id=0000000000000000000"))) as List<xm.l_2>) {
                        val string4 = it.a as String
                        val string5 = it.b as String
                        val stringResource12 = LocalizedStrings.text(string4, arrayOf(), composer)
                        // Each listed key maps to its own drawable, and any other key, here
                        // more_apps, falls back to the more-apps icon.
                        val icon = when (string4) {
                            "follow_pinterest" -> R.drawable.ic_v4_pinterest
                            "follow_instagram" -> R.drawable.ic_v4_instagram
                            "follow_x" -> R.drawable.ic_v4_x
                            "follow_tiktok" -> R.drawable.ic_v4_tiktok
                            else -> {
                                R.drawable.ic_v4_moreapps
                            }
                        }
                        val context = this.context
                        // Because or does not short-circuit, the context, the link and the
                        // navigator are all checked for every row, in the same order each time.
                        val changedLink = composer.h(context) or composer.f(string5)
                        val navigator = this.navigator
                        val changedAll = changedLink or composer.h(navigator)
                        var value24: Any? = composer.P()
                        if (changedAll || value24 == h1.k.a) {
                            value24 = CatalogAction(context, string5, navigator, 1)
                            composer.m0(value24)
                        }
                        ScreenComposables.settingsItem(stringResource12, icon, null, false, false, true, value24 as mn.a_2, composer, 196608, 28)
                    }
                } else {
                    composer.V()
                }

                return xm.b0_2.a
            }
            else -> {
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val stringResource5 = LocalizedStrings.text("share_app", arrayOf(), composer)
                    val context = this.context
                    val changedContext = composer.h(context)
                    val navigator = this.navigator
                    val changedShare = changedContext or composer.h(navigator)
                    var value19: Any? = composer.P()
                    // Both rows compare against this one sentinel value, which is read once.
                    val any6 = h1.k.a
                    if (changedShare || value19 == any6) {
                        value19 = ContextAction(context, navigator, 5)
                        composer.m0(value19)
                    }
                    ScreenComposables.settingsItem(stringResource5, R.drawable.ic_v4_share, null, false, false, true, value19 as mn.a_2, composer, 196608, 28)
                    val stringResource6 = LocalizedStrings.text("rate_app", arrayOf(), composer)
                    // The rate row runs its own checks and reads its own value from P instead of
                    // reusing changedShare or value19, so the two actions are built and stored
                    // separately, tagged 5 and 6.
                    val changedRate = composer.h(context) or composer.h(navigator)
                    var value21: Any? = composer.P()
                    if (changedRate || value21 == any6) {
                        value21 = ContextAction(context, navigator, 6)
                        composer.m0(value21)
                    }
                    ScreenComposables.settingsItem(stringResource6, R.drawable.ic_v4_rate, null, false, false, true, value21 as mn.a_2, composer, 196608, 28)
                } else {
                    composer.V()
                }

                return xm.b0_2.a
            }
        }
    }
}
