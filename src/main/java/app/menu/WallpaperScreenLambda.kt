/*
 * Serves as one shared function object for many small parts of a wallpaper screen, and chooses one
 * of thirty bodies from the integer given at construction. Indices 0 and 1 are measure-and-layout
 * steps. Each shrinks a child by twice a menu spacing value on one axis. Every other index reads a
 * UiComposer and an Int of change flags. It then either emits text, icons, a section header, a row
 * or a column, or skips its group. Callers must pass arguments that match the index, because each
 * branch casts them with as, and the only state held is index.
 */
package app.menu

import app.checks.Preconditions
import app.collections.EmptyMaps
import app.core.UnitValue
import app.dispatch2.NodeUpdater
import app.dispatch2.UiComposer
import app.foundation.Arrangements
import app.foundation.ColumnPolicies
import app.foundation.LayoutModifiers
import app.foundation.Modifiers
import app.foundation.RowPolicies
import app.foundation.WeightSpec
import app.functions.ComposeFunction3
import app.icons.PhotoIcon
import app.layout.LayoutMeasurable
import app.layout.LayoutMeasureScope
import app.node.NodeOps
import app.text.FontWeights
import app.ui.Alignments
import app.ui.ModifierHelper
import app.ui.ModifierRoot
import app.ui2.ColorPalette
import app.ui2.ColorsLocal
import app.ui2.IconViews
import app.ui2.Texts
import app.ui2.TypeStyles
import app.ui2.TypographyLocal
import app.ui4.LocalizedStrings
import app.ui4.SectionHeaders
import app.unit.ConstraintsFactory
import app.unit.LayoutConstraints
import app.wallpaper3.ArrowForwardIcon
import app.wallpaper3.ChevronIcon
import app.wallpaper3.CloseButtonIcon
import app.wallpaper3.PainterResources
import app.wallpaper3.ResourceStrings
import app.wallpaper3.WallSearchUtils
import cyvinix.wallpaper.one4wall.R

/**
 * index is fixed at construction and is the only field. On each invoke call it decides which
 * branch interprets the three arguments. Any value outside 0 through 28, negatives included,
 * reaches the final see-all branch.
 */
class WallpaperScreenLambda(@JvmField val index: Int) : ComposeFunction3 {
    /**
     * For indices 0 and 1, scope is a LayoutMeasureScope, layoutCoordinates is a LayoutMeasurable,
     * value is LayoutConstraints, and the result is whatever measureScope.layout returns. For
     * every other index, scope is never read, layoutCoordinates is the UiComposer and value is the
     * Int of change flags. A mismatched argument fails its as cast with ClassCastException before
     * anything is measured or emitted.
     */
    override fun invoke(scope: Any?, layoutCoordinates: Any?, value: Any?): Any? {
        return when (index) {
            0 -> {
                // Horizontal inset layout. The child is measured with constraints built from twice
                // menuGap in pixels, and the reported width drops by that same amount, while the
                // height passes through.
                val measureScope = scope as LayoutMeasureScope
                val measurable = layoutCoordinates as LayoutMeasurable
                val constraints = value as LayoutConstraints
                // menuGap is converted to pixels through the measure scope, so the inset follows
                // whatever conversion that scope applies.
                val offsetPx = measureScope.toPx(MenuDefaults.menuGap)
                val defaultConstraints = constraints.mValue
                val doubledOffset = offsetPx * 2
                // ConstraintsFactory.create gets doubledOffset as its first argument and 0 as its
                // second, applied to the incoming constraints' mValue. Case 1 passes the same pair
                // the other way round.
                val placeable = measurable.measure(ConstraintsFactory.create(doubledOffset, 0, defaultConstraints))
                val height = placeable.height
                // Worked example: a menuGap of 6 px gives doubledOffset 12. A child measured at
                // 200 wide and 40 high then yields a 188 by 40 layout.
                val width = placeable.width - doubledOffset
                // OffsetLayoutAction receives the single, undoubled offsetPx, the flag 1 and the
                // placeable, and it does the placing once layout runs. EmptyMaps.empty means no
                // alignment lines are reported.
                measureScope.layout(width, height, EmptyMaps.empty, OffsetLayoutAction(offsetPx, 1, placeable))
            }

            1 -> {
                // Vertical counterpart of case 0, using menuOffset instead of menuGap. The doubled
                // offset goes into the second argument of ConstraintsFactory.create and is taken
                // off the height, while the width passes through.
                val measureScope = scope as LayoutMeasureScope
                val measurable = layoutCoordinates as LayoutMeasurable
                val constraints = value as LayoutConstraints
                // layoutWidth holds menuOffset in pixels, even though this branch applies it to
                // height.
                val layoutWidth = measureScope.toPx(MenuDefaults.menuOffset)
                val defaultConstraints = constraints.mValue
                val doubledOffset = layoutWidth * 2
                val placeable = measurable.measure(ConstraintsFactory.create(0, doubledOffset, defaultConstraints))
                // Worked example: a menuOffset of 4 px gives doubledOffset 8. A child measured at
                // 120 by 50 then yields a 120 by 42 layout.
                val height = placeable.height - doubledOffset
                val width = placeable.width
                // Placement gets the undoubled offset with flag 0, the opposite flag to case 0.
                measureScope.layout(width, height, EmptyMaps.empty, OffsetLayoutAction(layoutWidth, 0, placeable))
            }

            2 -> {
                // From here on each branch follows one pattern. It casts the composer and the
                // change flags, asks shouldExecute whether to emit, and otherwise skips the group.
                // This branch shows one plain label from the studio_evtabex_title resource, with
                // the remaining text arguments set to the same constants every plain label uses.
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                // shouldExecute gets the lowest bit of changed, plus whether bits 0 and 4 together
                // differ from exactly 16. Worked example: changed 16 gives 16, so the second
                // argument is false and the low bit is 0. Changed 17 gives 17, which differs from
                // 16, so it is true. Changed 0 gives 0, which is also true.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Texts.text(
                        ResourceStrings.get(R.string.studio_evtabex_title, composer), null, 0L, 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    // When shouldExecute is false nothing is emitted, and skipToGroupEnd moves the
                    // composer past the rest of this group.
                    composer.skipToGroupEnd()
                }
                // Every composer branch returns the same UnitValue.instance, whichever path it
                // took, so the result never shows whether the branch emitted or skipped.
                UnitValue.instance
            }

            3 -> {
                // Plain label for the localized "cancel" key. LocalizedStrings resolves the key
                // through the composer with an empty argument array.
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Texts.text(
                        LocalizedStrings.localizedString("cancel", emptyArray(), composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            4 -> {
                // Same label shape as case 3, for the "update" key.
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Texts.text(
                        LocalizedStrings.localizedString("update", emptyArray(), composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            5 -> {
                // Cases 5 through 9 are the same plain label and differ only in the string
                // resource: battery_back here, then battery_flip, battery_reset,
                // battery_screenshot and battery_apply.
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Texts.text(
                        ResourceStrings.get(R.string.battery_back, composer), null, 0L, 0L, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            6 -> {
                // Label for battery_flip, built the same way as case 5.
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Texts.text(
                        ResourceStrings.get(R.string.battery_flip, composer), null, 0L, 0L, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            7 -> {
                // Label for battery_reset, built the same way as case 5.
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Texts.text(
                        ResourceStrings.get(R.string.battery_reset, composer), null, 0L, 0L, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            8 -> {
                // Label for battery_screenshot, built the same way as case 5.
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Texts.text(
                        ResourceStrings.get(R.string.battery_screenshot, composer), null, 0L, 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            9 -> {
                // Label for battery_apply, the last of the battery labels in the 5 to 9 run.
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Texts.text(
                        ResourceStrings.get(R.string.battery_apply, composer), null, 0L, 0L, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            10 -> {
                // Emits the same "cancel" label as case 3. The two indices are separate branches,
                // so editing one leaves the other unchanged.
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Texts.text(
                        LocalizedStrings.localizedString("cancel", emptyArray(), composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            11 -> {
                // Builds a horizontal row, spaced 14 apart and centered vertically. It holds a
                // photo icon at size 24, the battery_own_photo label given WeightSpec(1.0f, true),
                // and a trailing chevron.
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val verticalAlignment = Alignments.centerVertically
                    // The row policy is computed before the node is opened, so it is ready to hand
                    // to NodeUpdater right after the node exists.
                    val rowPolicy = RowPolicies.rowPolicy(Arrangements.spacedBy(14f), verticalAlignment, composer, 54)
                    // The key hash and currentLocals are captured from the composer at this
                    // position, before startReusableNode. They are then handed to the new or
                    // reused node below.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val modifier = ModifierRoot.instance
                    // modifier is the bare ModifierRoot. It is materialized against the composer
                    // for the row node, and the same value is reused below as the base of the
                    // icon's size modifier.
                    val materialized = ModifierHelper.materialize(composer, modifier)
                    val factory = NodeOps.create
                    // Emit the row node and hand it its policy, locals, key hash and modifier
                    composer.startReusableNode()
                    // A fresh node is created through the NodeOps.create factory only while the
                    // composer is inserting. Otherwise the existing node is taken with useNode,
                    // and both paths continue into the same update calls.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The updates run in a fixed order: measure policy, locals, key hash, then
                    // reconcile, with the modifier last. Each one targets the node just created or
                    // reused.
                    NodeUpdater.updateNode(composer, rowPolicy, NodeOps.setMeasurePolicy)
                    NodeUpdater.updateNode(composer, locals, NodeOps.setLocals)
                    NodeUpdater.updateNode(composer, keyHash, NodeOps.setKeyHash)
                    // reconcile goes through applyToNode rather than updateNode and carries no
                    // value of its own.
                    NodeUpdater.applyToNode(composer, NodeOps.reconcile)
                    NodeUpdater.updateNode(composer, materialized, NodeOps.setModifier)
                    val photoIcon = PhotoIcon.get()
                    // Everything emitted from here until composer.end(true) is emitted between the
                    // open and close of the row node.
                    val iconModifier = LayoutModifiers.size(modifier, 24f)
                    // ColorsLocal.current is read once into colors and consumed twice. That gives
                    // iconTint for the leading icon and mutedText for the chevron.
                    val colors = ColorsLocal.current
                    IconViews.vectorIcon(
                        photoIcon, null, iconModifier, (composer.consume(colors) as ColorPalette).iconTint, composer,
                        432, 0
                    )
                    val label = ResourceStrings.get(R.string.battery_own_photo, composer)
                    if (!(1.0f > 0.0)) {
                        Preconditions.illegalArgument("invalid weight; must be greater than zero")
                    }
                    // The label gets WeightSpec(1.0f, true) in its modifier position. Its style is
                    // bodyStyle from the consumed TypeStyles, where the plain labels pass null for
                    // style.
                    Texts.text(
                        label, WeightSpec(1.0f, true), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(TypographyLocal.current) as TypeStyles).bodyStyle, composer, 0, 0, 131068
                    )
                    // The chevron passes null for both description and modifier, unlike the
                    // leading icon, which has an explicit size of 24.
                    IconViews.vectorIcon(
                        ChevronIcon.get(), null, null, (composer.consume(colors) as ColorPalette).mutedText, composer,
                        48, 4
                    )
                    // end(true) closes the node opened by startReusableNode. It runs only on the
                    // emitting path, and the skip path never opens a node.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            12 -> {
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                // Plain label for the battery_pick_retry resource.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Texts.text(
                        ResourceStrings.get(R.string.battery_pick_retry, composer), null, 0L, 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            13 -> {
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Section header titled by the localized "browse" key, with
                    // gallery_browse_subtitle as its subtitle. paddingDefaults gets 20 and 110 in
                    // its first and third padding arguments and zero in the others; case 20 is
                    // identical.
                    SectionHeaders.showSectionHeader(
                        LocalizedStrings.localizedString("browse", emptyArray(), composer),
                        Modifiers.paddingDefaults(ModifierRoot.instance, 20f, 0.0f, 110f, 0.0f, 10),
                        ResourceStrings.get(R.string.gallery_browse_subtitle, composer), 0.0f, null, composer, 48, 24
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            14 -> {
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Plain label for the localized "reset" key.
                    Texts.text(
                        LocalizedStrings.localizedString("reset", emptyArray(), composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            15 -> {
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Plain label for "retry". Cases 17, 22 and 25 emit the same text as this one.
                    Texts.text(
                        LocalizedStrings.localizedString("retry", emptyArray(), composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            16 -> {
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Plain label for the localized "done" key.
                    Texts.text(
                        LocalizedStrings.localizedString("done", emptyArray(), composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            17 -> {
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same "retry" label as case 15.
                    Texts.text(
                        LocalizedStrings.localizedString("retry", emptyArray(), composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            18 -> {
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Search icon at size 22, with the gallery_search resource as its content
                    // description. Case 24 is identical.
                    IconViews.vectorIcon(
                        WallSearchUtils.getSearchIcon(), ResourceStrings.get(R.string.gallery_search, composer),
                        LayoutModifiers.size(ModifierRoot.instance, 22f), 0L, composer, 384, 8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            19 -> {
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Filter icon from the ic_filter drawable, loaded through PainterResources
                    // with the composer, at size 28 and described by catalog_filters. Case 26 is
                    // identical.
                    IconViews.painterIcon(
                        PainterResources.get(R.drawable.ic_filter, composer),
                        ResourceStrings.get(R.string.catalog_filters, composer),
                        LayoutModifiers.size(ModifierRoot.instance, 28f), 0L, composer, 392, 8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            20 -> {
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same section header as case 13.
                    SectionHeaders.showSectionHeader(
                        LocalizedStrings.localizedString("browse", emptyArray(), composer),
                        Modifiers.paddingDefaults(ModifierRoot.instance, 20f, 0.0f, 110f, 0.0f, 10),
                        ResourceStrings.get(R.string.gallery_browse_subtitle, composer), 0.0f, null, composer, 48, 24
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            21 -> {
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Section title for gallery_collections, padded with paddingSymmetric(18, 0).
                    // It is drawn in titleStyle instead of the null style the plain labels pass.
                    Texts.text(
                        ResourceStrings.get(R.string.gallery_collections, composer),
                        Modifiers.paddingSymmetric(ModifierRoot.instance, 18f, 0.0f, 2), 0L, 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, (composer.consume(TypographyLocal.current) as TypeStyles).titleStyle,
                        composer, 48, 0, 131068
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            22 -> {
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same "retry" label as case 15.
                    Texts.text(
                        LocalizedStrings.localizedString("retry", emptyArray(), composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            // Builds a column padded with paddingSymmetric(18, 0), arranged from the top and
            // aligned to start. It holds a title line and a muted subtitle line.
            23 -> {
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = Modifiers.paddingSymmetric(ModifierRoot.instance, 18f, 0.0f, 2)
                    // Unlike the row in case 11, the column's modifier carries padding. That
                    // padding reaches the node through the materialized modifier given to
                    // setModifier.
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierHelper.materialize(composer, modifier)
                    val factory = NodeOps.create
                    // Emit the column node and hand it its policy, locals, key hash and modifier
                    composer.startReusableNode()
                    // Same create-or-reuse step and the same update order as the row in case 11.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.updateNode(composer, columnPolicy, NodeOps.setMeasurePolicy)
                    NodeUpdater.updateNode(composer, locals, NodeOps.setLocals)
                    NodeUpdater.updateNode(composer, keyHash, NodeOps.setKeyHash)
                    NodeUpdater.applyToNode(composer, NodeOps.reconcile)
                    NodeUpdater.updateNode(composer, materialized, NodeOps.setModifier)
                    val title = LocalizedStrings.localizedString("matching_wallpapers", emptyArray(), composer)
                    val typography = TypographyLocal.current
                    // typography is read once and consumed twice: for titleStyle here and for
                    // captionStyle below.
                    val titleStyle = (composer.consume(typography) as TypeStyles).titleStyle
                    // Only the title sets a font weight, FontWeights.emphasis, and it is passed
                    // alongside titleStyle.
                    Texts.text(
                        title, null, 0L, 0L, FontWeights.emphasis, 0L, null, null, 0L, 0, false, 0, 0, titleStyle,
                        composer, 1572864, 0, 131006
                    )
                    val subtitle = LocalizedStrings.localizedString("matching_wallpapers_subtitle", emptyArray(), composer)
                    val captionStyle = (composer.consume(typography) as TypeStyles).captionStyle
                    // The subtitle is colored with the palette's mutedText in the color position
                    // and uses captionStyle.
                    Texts.text(
                        subtitle, null, (composer.consume(ColorsLocal.current) as ColorPalette).mutedText, 0L, null,
                        0L, null, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 131066
                    )
                    // Closes the column node that the two texts above were emitted inside.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            24 -> {
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same search icon as case 18.
                    IconViews.vectorIcon(
                        WallSearchUtils.getSearchIcon(), ResourceStrings.get(R.string.gallery_search, composer),
                        LayoutModifiers.size(ModifierRoot.instance, 22f), 0L, composer, 384, 8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            25 -> {
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same "retry" label as case 15.
                    Texts.text(
                        LocalizedStrings.localizedString("retry", emptyArray(), composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            26 -> {
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same filter icon as case 19.
                    IconViews.painterIcon(
                        PainterResources.get(R.drawable.ic_filter, composer),
                        ResourceStrings.get(R.string.catalog_filters, composer),
                        LayoutModifiers.size(ModifierRoot.instance, 28f), 0L, composer, 392, 8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            27 -> {
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                // Emits nothing. When shouldExecute is true the branch does no work, and when it
                // is false it only skips the group.
                if (!composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            28 -> {
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Close icon at size 22, described by the localized "back" key.
                    IconViews.vectorIcon(
                        CloseButtonIcon.get(), LocalizedStrings.localizedString("back", emptyArray(), composer),
                        LayoutModifiers.size(ModifierRoot.instance, 22f), 0L, composer, 384, 8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }

            else -> {
                // Reached by every index outside 0 through 28. It emits the localized "see_all"
                // text in the palette's primary color, followed by an 18-size forward arrow also
                // tinted primary.
                val composer = layoutCoordinates as UiComposer
                val changed = value as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val seeAll = LocalizedStrings.localizedString("see_all", emptyArray(), composer)
                    val colors = ColorsLocal.current
                    // colors is consumed once for the text color and again for the arrow tint, so
                    // both always take the same primary value.
                    Texts.text(
                        seeAll, null, (composer.consume(colors) as ColorPalette).primary, 0L, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 262138
                    )
                    // The arrow's modifier is sized to 18 first and then given paddingDefaults
                    // with 4 in its first padding argument and zero in the others.
                    IconViews.vectorIcon(
                        ArrowForwardIcon.get(), null,
                        Modifiers.paddingDefaults(
                            LayoutModifiers.size(ModifierRoot.instance, 18f), 4f, 0.0f, 0.0f, 0.0f, 14
                        ),
                        (composer.consume(colors) as ColorPalette).primary, composer, 432, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue.instance
            }
        }
    }
}
