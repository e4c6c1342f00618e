/*
 * Supplies many small UI bodies through one function class. Each instance keeps a fixed index, and
 * every invoke call switches on it to pick one body. Indexes 0 through 22 take a scope, a Composer
 * and an Int of change flags. They render button labels, icon-and-text rows or long text pages
 * when the composer allows it, and call skipToGroupEnd otherwise. Index 23 is a measure step that
 * takes a MeasureScope, a Measurable and Constraints and returns a layout result, and every other
 * index renders a cropped image surface from a WallpaperContent. Branches 19 and 20 build vector
 * icons on first use and keep them in shared static holders that later calls reuse.
 */
package app.ui4

import app.format.StringFormatter
import app.graphics.ColorValues
import app.graphics.ImageScale
import app.graphics.SolidColorBrush
import app.ui4.AppHelpers
import app.layout.ButtonScope
import app.layout.IconButtonScope
import app.layout.LayoutModifiers
import app.layout.Modifiers
import app.layout.PageScope
import app.layout.SurfaceBox
import app.measure.Measurable
import app.measure.MeasureScope
import app.menu.OffsetLayoutAction
import app.modifier.AppTheme
import app.net.PathBuilder
import app.dispatch2.Composer
import app.ui.PathFactory
import app.ui2.ComposableHolder
import app.ui2.ComposableKey
import app.ui2.Icon
import app.ui2.Text
import app.ui2.TextStyles
import app.ui2.TypographyKey
import app.ui3.ImageWidget
import app.unit.Constraints
import app.values.ValueTypeNames
import app.vector.ImageVectorBuilder
import app.vector.VectorDefaults
import app.wallpaper.WallpaperContent
import app.wallpaper.WallpaperDimens
import app.wallpaper3.ArrayOps
import app.wallpaper3.CloseButtonIcon
import app.wallpaper3.ShareIconCache
import app.wallpaper3.StringResources
import app.wallpaper3.StudioIcon
import app.wallpaper3.UpdateParser
import app.wallpaper3.UserStateParser
import app.wallpaper3.WallpaperHelpers
import app.wallpaper3.getVisibilityOff
import cyvinix.wallpaper.one4wall.R

/**
 * The index is set once at construction and never changes, so one instance always runs the same
 * branch. The three untyped parameters are cast inside each branch, and arguments whose types do
 * not match that branch throw ClassCastException at the cast.
 */
class AppContentLambda(@JvmField val index: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * Returns Unit from every rendering branch and the layout result from index 23. What p1, p2
     * and p3 mean depends entirely on index, so callers must pair each index with the argument
     * types its branch casts to.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // Read once before the switch, even in branches that never use it. The branches that do
        // use it all start their size, width, height and padding modifiers from this same theme
        // instance.
        val modifier = AppTheme.instance
        // Any index outside 0..23, negative ones included, falls through to the else branch and is
        // treated as image content.
        when (index) {
            // Sets the pattern used through index 22: the scope parameter is cast but never read,
            // and only the Int flags take part in deciding whether the body runs.
            0 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // The second argument is true unless the 0x11 bits of changed equal exactly 16.
                // For example, changed = 16 gives false, while changed = 17 or changed = 0 gives
                // true. The composer's answer for this pair, together with bit 0, picks the
                // drawing path or the skip path.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Label comes from an app resource id through StringResources.get, and branch
                    // 2 shows the same text.
                    Text(StringResources.get(R.string.reward_unlock_retry, composer), null, 0L, 0L, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    // When the composer's answer is false, the body is replaced by skipToGroupEnd
                    // rather than by no call at all; every composable branch below uses the same
                    // fallback.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Icon, spacer and text in that order give an icon row with an 8-unit gap.
                    // Branches 19, 20 and 21 repeat this shape, and branch 17 repeats it with a
                    // 6-unit gap.
                    Icon(UserStateParser.getPlayCircleIcon(), null, null, 0L, composer, 48, 12)
                    Modifiers.spacer(composer, LayoutModifiers.width(modifier, 8.0f))
                    // Keyed labels go through localizedString with a key string and an empty
                    // argument array, unlike the numeric resource ids passed to
                    // StringResources.get in other branches.
                    Text(localizedString("watch_ad_unlock", arrayOf(), composer), null, 0L, 0L, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(StringResources.get(R.string.reward_unlock_retry, composer), null, 0L, 0L, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same key and output as branch 10.
                    Text(localizedString("unlock_with_pro", arrayOf(), composer), null, 0L, 0L, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // A single keyed label; resource-based retry labels appear in branches 0, 2
                    // and 15.
                    Text(localizedString("retry", arrayOf(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Uses the platform resource android.R.string.cancel, while branches 7 and 18
                    // show the keyed "cancel" string instead.
                    Text(StringResources.get(android.R.string.cancel, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val scope = p1 as PageScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The version label is a fixed literal in item title style, so it has to be
                    // edited here whenever the shown version changes. The seven paragraphs that
                    // follow use keys built by prefixedIndex from the "about_" prefix and indexes
                    // 1 through 7. Adding a paragraph means raising the range's upper bound and
                    // providing the matching key.
                    Text("v5.2.40 (500168)", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(TypographyKey.typographyLocal) as TextStyles).itemTitleStyle, composer, 0, 0, 131070)
                    (1..7).forEach { index ->
                        Text(localizedString(StringFormatter.prefixedIndex(index, "about_"), arrayOf(), composer), null, 0L, 0L, null,
                            0L, null, null, 0L, 0, false, 0, 0,
                            (composer.consume(TypographyKey.typographyLocal) as TextStyles).bodyStyle, composer, 0, 0, 131070)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same keyed label as branch 18.
                    Text(localizedString("cancel", arrayOf(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(localizedString("ok", arrayOf(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val scope = p1 as IconButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The icon gets the keyed "back" string as its content description and a
                    // 22-unit size; no other icon here passes a description.
                    Icon(
                        CloseButtonIcon.icon(),
                        localizedString("back", arrayOf(), composer),
                        LayoutModifiers.size(modifier, 22.0f),
                        0L,
                        composer,
                        384,
                        8,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same key and output as branch 3.
                    Text(localizedString("unlock_with_pro", arrayOf(), composer), null, 0L, 0L, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val scope = p1 as PageScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Builds a long static page in a fixed order. It starts with the hero title
                    // and subtitle, then phase one with three numbered steps and a warning. Next
                    // come phase two with three benefits, the watch-ads and bank sections and a
                    // second warning, and the page ends with three FAQ pairs. The typography local
                    // is held in a variable so the first titles read styles from the same key.
                    val heroTitle = localizedString("streak_hero_title", arrayOf(), composer)
                    val typographyLocal = TypographyKey.typographyLocal
                    Text(heroTitle, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(typographyLocal) as TextStyles).heroTitleStyle, composer, 0, 0, 131070)
                    Text(localizedString("streak_hero_subtitle", arrayOf(), composer), null, 0L, 0L, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    Text(localizedString("streak_phase1_title", arrayOf(), composer), null, 0L, 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, (composer.consume(typographyLocal) as TextStyles).sectionTitleStyle, composer, 0, 0, 131070)
                    Text(localizedString("streak_phase1_description", arrayOf(), composer), null, 0L, 0L, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    // Opens a replace group with a fixed key around the numbered steps, and the
                    // end(false) after the loop closes it. Each step label joins the loop index to
                    // a key built by indexedKey, so step 2 shows "2. " followed by the text for
                    // its title key, then its description.
                    composer.startReplaceGroup(-2005459871)
                    (1..3).forEach { step ->
                        Text("$step. ${localizedString(ValueTypeNames.indexedKey(step, "streak_step", "_title"), arrayOf(), composer)}", null, 0L,
                            0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            (composer.consume(TypographyKey.typographyLocal) as TextStyles).itemTitleStyle, composer, 0, 0, 131070)
                        Text(localizedString(ValueTypeNames.indexedKey(step, "streak_step", "_description"), arrayOf(), composer),
                            null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    }
                    // Closes the group opened before the steps loop; the start and end calls have
                    // to stay paired for the three keyed groups on this page to stay balanced.
                    composer.end(false)
                    // Colored with the color from the colorsLocal holder instead of the default,
                    // like the time-out warning further down.
                    Text(localizedString("streak_warning_miss_day", arrayOf(), composer), null,
                        (composer.consume(ComposableKey.colorsLocal) as ComposableHolder).color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 262138)
                    Text(localizedString("streak_phase2_title", arrayOf(), composer), null, 0L, 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, (composer.consume(TypographyKey.typographyLocal) as TextStyles).sectionTitleStyle, composer, 0, 0, 131070)
                    Text(localizedString("streak_phase2_description", arrayOf(), composer), null, 0L, 0L, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    // Benefit lines come from a fixed three-key list. Each line is prefixed with a
                    // check-mark character and its key is mapped through mapSetting with the
                    // "streak_benefit_" prefix, so adding a benefit means extending this array and
                    // providing the key.
                    composer.startReplaceGroup(-2005444975)
                    (ArrayOps.asList(arrayOf("pro_wallpapers", "no_ads", "collections")) as List<String>).forEach { benefit ->
                        Text("\u2713 ${localizedString(AppHelpers.mapSetting("streak_benefit_", benefit), arrayOf(), composer)}",
                            null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    }
                    composer.end(false)
                    val watchAdsTitle = localizedString("streak_watch_ads_title", arrayOf(), composer)
                    // A second read of the typography local, shared by the watch-ads and bank
                    // titles, which both use the item title style.
                    val sectionTypographyLocal = TypographyKey.typographyLocal
                    Text(watchAdsTitle, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(sectionTypographyLocal) as TextStyles).itemTitleStyle, composer, 0, 0, 131070)
                    Text(localizedString("streak_watch_ads_description", arrayOf(), composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    Text(localizedString("streak_bank_title", arrayOf(), composer), null, 0L, 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, (composer.consume(sectionTypographyLocal) as TextStyles).itemTitleStyle, composer, 0, 0, 131070)
                    // Each bank line joins two looked-up strings with ": ". The label key comes
                    // from mapSetting and the value key from refreshTrigger with the "_value"
                    // suffix, for the topics initial, per_ad and max in that order.
                    composer.startReplaceGroup(-2005434866)
                    (ArrayOps.asList(arrayOf("initial", "per_ad", "max")) as List<String>).forEach { topic ->
                        Text("${localizedString(AppHelpers.mapSetting("streak_bank_", topic), arrayOf(), composer)}: ${localizedString(PathFactory.refreshTrigger("streak_bank_", topic, "_value"), arrayOf(), composer)}",
                            null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    }
                    // Closes the bank-lines group, the last of the three keyed groups on this
                    // page.
                    composer.end(false)
                    Text(localizedString("streak_warning_time_out", arrayOf(), composer), null,
                        (composer.consume(ComposableKey.colorsLocal) as ComposableHolder).color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 262138)
                    // The FAQ section ends the page. For indexes 1 to 3, a question in item title
                    // style is followed by its answer in default style, and both keys are built by
                    // prefixedIndex with their own prefixes.
                    Text(localizedString("streak_faq_title", arrayOf(), composer), null, 0L, 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, (composer.consume(TypographyKey.typographyLocal) as TextStyles).sectionTitleStyle, composer, 0, 0, 131070)
                    (1..3).forEach { index ->
                        Text(localizedString(StringFormatter.prefixedIndex(index, "streak_faq_q"), arrayOf(), composer), null, 0L, 0L, null,
                            0L, null, null, 0L, 0, false, 0, 0,
                            (composer.consume(TypographyKey.typographyLocal) as TextStyles).itemTitleStyle, composer, 0, 0, 131070)
                        Text(localizedString(StringFormatter.prefixedIndex(index, "streak_faq_a"), arrayOf(), composer), null, 0L, 0L, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Trial reminder labels come from resource ids, and branch 13 shows the
                    // matching skip label.
                    Text(StringResources.get(R.string.trial_reminder_enable, composer), null, 0L, 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(StringResources.get(R.string.trial_reminder_skip, composer), null, 0L, 0L, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(StringResources.get(R.string.destination_refresh, composer), null, 0L, 0L, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(StringResources.get(R.string.original_load_retry, composer), null, 0L, 0L, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val scope = p1 as PageScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // The condition is inverted and the drawing path is empty, so this branch renders
                // nothing in either case; it only calls skipToGroupEnd when the composer's answer
                // is false.
                if (!composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Icon(
                        WallpaperHelpers.getFullscreen(),
                        null,
                        LayoutModifiers.size(modifier, 20.0f),
                        0L,
                        composer,
                        432,
                        8,
                    )
                    // A 6-unit spacer separates the 20-unit fullscreen icon from its label, a
                    // narrower gap than the 8 units used in the other icon rows.
                    Modifiers.spacer(composer, LayoutModifiers.width(modifier, 6.0f))
                    Text(StringResources.get(R.string.destination_expand_preview, composer), null, 0L, 0L, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(localizedString("cancel", arrayOf(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The share icon is built lazily. The first call that finds the cache empty
                    // constructs the icon and stores it in ShareIconCache.instance, and later
                    // calls from any instance reuse the stored icon instead of building the path
                    // again.
                    var shareIcon = ShareIconCache.instance
                    if (shareIcon == null) {
                        val builder = ImageVectorBuilder("Filled.Share", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = VectorDefaults.defaultFillType
                        // The path is filled with a solid brush of ColorValues.defaultColor.
                        val brush = SolidColorBrush(ColorValues.defaultColor)
                        // The path starts at the absolute point (18, 16.08). The first relative
                        // curve ends 1.96 and 0.77 away, at (16.04, 16.85), and an absolute line
                        // then goes to (8.91, 12.7). Relative commands add to the current point,
                        // so changing any earlier command moves every later relative point.
                        val path = PathFactory.moveTo(18.0f, 16.08f).apply {
                            curveToRelative(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f)
                            lineTo(8.91f, 12.7f)
                            curveToRelative(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f)
                            reflectiveCurveToRelative(-0.04f, -0.47f, -0.09f, -0.7f)
                            lineToRelative(7.05f, -4.11f)
                            curveToRelative(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f)
                            curveToRelative(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
                            reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f)
                            reflectiveCurveToRelative(-3.0f, 1.34f, -3.0f, 3.0f)
                            curveToRelative(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f)
                            lineTo(8.04f, 9.81f)
                            curveTo(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f)
                            curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                            reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f)
                            curveToRelative(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f)
                            lineToRelative(7.12f, 4.16f)
                            curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                            curveToRelative(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f)
                            curveToRelative(1.61f, 0.0f, 2.92f, -1.31f, 2.92f, -2.92f)
                            reflectiveCurveToRelative(-1.31f, -2.92f, -2.92f, -2.92f)
                            close()
                        }
                        // The path's nodes are added to the builder with the solid brush, then
                        // build turns the builder into the icon that gets cached.
                        ImageVectorBuilder.addPath(builder, path.nodes, brush)
                        shareIcon = builder.build()
                        // Storing the built icon here is what lets later calls skip the path
                        // construction above.
                        ShareIconCache.instance = shareIcon
                    }
                    Icon(shareIcon, null, null, 0L, composer, 48, 12)
                    Modifiers.spacer(composer, LayoutModifiers.width(modifier, 8.0f))
                    Text(localizedString("share_wallpaper", arrayOf(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same lazy build-and-store pattern as the share icon, with
                    // UpdateParser.updateIcon as the holder.
                    var flagIcon = UpdateParser.updateIcon
                    if (flagIcon == null) {
                        val builder = ImageVectorBuilder("Filled.Flag", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = VectorDefaults.defaultFillType
                        val brush = SolidColorBrush(ColorValues.defaultColor)
                        // The outline in absolute points runs from (14.4, 6) to (14, 4), across to
                        // (5, 4), by +17 to (5, 21), by +2 to (7, 21), by −7 to (7, 14), by +5.6
                        // to (12.6, 14), by (0.4, 2) to (13, 16), by +7 to (20, 16) and to y 6 at
                        // (20, 6). Close then returns it to (14.4, 6).
                        val path = PathBuilder(1).apply {
                            moveTo(14.4f, 6.0f)
                            lineTo(14.0f, 4.0f)
                            horizontalLineTo(5.0f)
                            verticalLineToRelative(17.0f)
                            horizontalLineToRelative(2.0f)
                            verticalLineToRelative(-7.0f)
                            horizontalLineToRelative(5.6f)
                            lineToRelative(0.4f, 2.0f)
                            horizontalLineToRelative(7.0f)
                            verticalLineTo(6.0f)
                            close()
                        }
                        ImageVectorBuilder.addPath(builder, path.nodes, brush)
                        flagIcon = builder.build()
                        UpdateParser.updateIcon = flagIcon
                    }
                    Icon(flagIcon, null, null, 0L, composer, 48, 12)
                    Modifiers.spacer(composer, LayoutModifiers.width(modifier, 8.0f))
                    Text(localizedString("report_wallpaper", arrayOf(), composer), null, 0L, 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The icon comes from getVisibilityOff on each run; this class keeps no holder
                    // for it, unlike the share and flag icons.
                    Icon(getVisibilityOff(), null, null, 0L, composer, 48, 12)
                    Modifiers.spacer(composer, LayoutModifiers.width(modifier, 8.0f))
                    Text(StringResources.get(R.string.hide_wallpaper, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The text and the icon both take their color from the colorsLocal holder,
                    // consumed twice, so they show the same color.
                    val studioString = StringResources.get(R.string.studio_one4home, composer)
                    val colorsLocal = ComposableKey.colorsLocal
                    Text(studioString, null, (composer.consume(colorsLocal) as ComposableHolder).color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        262138)
                    // The 15-unit studio icon is wrapped in padding whose first value is 4 and the
                    // rest 0, and it follows the text in the button content.
                    Icon(
                        StudioIcon.icon(),
                        null,
                        Modifiers.padding(LayoutModifiers.size(modifier, 15.0f), 4.0f, 0.0f, 0.0f, 0.0f, 14),
                        (composer.consume(colorsLocal) as ComposableHolder).color,
                        composer,
                        432,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // Measures the child 18dp wider on each side, but reports only the incoming max width.
                val dp18 = scope.roundToPx(18.0f)
                // For example, if 18 units round to 54 px and the incoming max width is 1080,
                // totalWidth is 1188 px, which is 108 more than the width reported below.
                // roundToPx depends on the scope's density, so the extra pixels vary by screen.
                val totalWidth = dp18 * 2 + Constraints.getMaxWidth(constraints.value)
                // The child's constraints are derived from the incoming value through copy, with
                // totalWidth passed twice, so the child is measured against the widened width
                // rather than the incoming range.
                val placeable = measurable.measure(
                    Constraints.copy(totalWidth, totalWidth, 0, 0, 12, constraints.value)
                )
                // Reports the incoming max width and the child's height as this layout's size,
                // with no alignment lines. The placement action receives dp18 and the placeable,
                // so placement can use the 18-unit margin around the wider child.
                return scope.layout(
                    Constraints.getMaxWidth(constraints.value),
                    placeable.height,
                    emptyMap(),
                    OffsetLayoutAction(dp18, 2, placeable),
                )
            }
            else -> {
                // Default branch for indexes other than 0..23; it shows the content's image as the
                // cropped background of a surface.
                val content = p1 as WallpaperContent
                val composer = p2 as Composer
                var changed = p3 as Int
                // Record whether the content argument changed when the caller left it undetermined.
                if ((changed and 6) == 0) {
                    // Sets bit 4 when composer.changed reports true for the content and bit 2
                    // otherwise. For example, changed = 0 with an unchanged report becomes 2.
                    changed = changed or if (composer.changed(content)) 4 else 2
                }
                // The 0x13 mask also covers the bits set above. For example, changed = 18 (bits 16
                // and 2) makes the second argument false, while changed = 20 (bits 16 and 4) gives
                // 20 and 0x13 = 16, which is not 18, so the argument is true.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The modifier chain is built inside out from the theme instance. It applies
                    // symmetric padding with values 0 and verticalPadding, then a fill fraction of
                    // 1.0, then a fixed imageHeight, then the content image as a crop-scaled
                    // background, and the surface receives the result.
                    SurfaceBox.surface(
                        ImageWidget.background(
                            LayoutModifiers.height(
                                LayoutModifiers.fillFraction(
                                    Modifiers.paddingSymmetric(modifier, 0.0f, WallpaperDimens.verticalPadding, 1),
                                    1.0f,
                                ),
                                WallpaperDimens.imageHeight,
                            ),
                            content.image,
                            ImageScale.crop,
                        ),
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

}
