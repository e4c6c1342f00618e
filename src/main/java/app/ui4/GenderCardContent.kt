/*
 * Draws the body of a card for a matched pair of wallpapers inside a column spaced by 12. The
 * column holds a row with one clipped picture per partner, each with a translucent label, then a
 * header row with the pair's title and a PRO badge when either wallpaper is pro. Every layout node
 * is opened with startReusableNode, created or reused depending on composer.inserting, given a
 * measure policy, local map, key hash and modifier, and later closed with end(true). Replace
 * groups close with end(false), so the end calls must stay nested in the order the nodes and
 * groups were opened.
 */
package app.ui4

import b2.ClipModifiers
import app.ui2.TextWidget
import app.ui2.ThemeSettings
import app.ui2.ThemeState
import e0.Arrangements
import e0.BoxMeasure
import e0.BoxPolicies
import e0.BoxScopes
import e0.ColumnMeasure
import e0.GlassCardScope
import e0.LayoutModifiers
import e0.RowMeasure
import e0.WeightElement
import e2.ColorFilter
import e2.ListItem
import f0.Preconditions
import app.dispatch2.Composer
import app.dispatch2.NodeUpdater
import m0.DimenProvider
import app.wallpaper3.CollectionUtils
import mn.ComposeFunction3
import app.pager.MathUtils
import pi.TextUnits
import app.wallpaper5.MatchingPair
import app.wallpaper5.Wallpaper
import x1.Alignments
import x1.AppTheme
import x1.ModifierHelper
import x2.NodeFactory
import xm.KeyValuePair
import app.ui3.BackgroundModifiers

class GenderCardContent(val profile: MatchingPair, val weight: Float) : ComposeFunction3 {
    override fun invoke(
        o: Any?,
        o1: Any?,
        o2: Any?
    ): Any {
        val cardScope = o as GlassCardScope
        val composer = o1 as Composer
        val intValue = (o2 as Number).toInt()
        // dirty is false only when the flags masked by 0x11 equal exactly 16; flags of 17 mask to
        // 17, so dirty is true.
        val dirty = intValue and 0x11 != 16
        if (composer.shouldExecute(intValue and 1, dirty)) {
            // Outer column
            val columnMeasurePolicy = ColumnMeasure.measurePolicy(
                Arrangements.spacedBy(12f),
                Alignments.columnAlignment,
                composer,
                6
            )
            // The key hash, local map and materialized modifier are read before the node starts
            // and are written into it through NodeUpdater right after, in the same order for every
            // node below.
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentLocalMap()
            val none = AppTheme.base
            val modifier = ModifierHelper.materialize(composer, none)
            val nodeConstructor = NodeFactory.constructor
            // This is the outer column node, closed by the final end(true) after the header row.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeFactory.setMeasurePolicy
            NodeUpdater.set(composer, columnMeasurePolicy, setMeasurePolicy)
            val setLocalMap = NodeFactory.setLocalMap
            NodeUpdater.set(composer, localMap, setLocalMap)
            val setKeyHash = NodeFactory.setKeyHash
            NodeUpdater.set(composer, keyHash, setKeyHash)
            val applyKeyHash = NodeFactory.applyKeyHash
            NodeUpdater.update(composer, applyKeyHash)
            val setModifier = NodeFactory.setModifier
            NodeUpdater.set(composer, modifier, setModifier)
            // Row with one picture per partner
            val spacing = 8f
            val rowMeasurePolicy = RowMeasure.measurePolicy(
                Arrangements.spacedBy(spacing),
                Alignments.rowAlignment,
                composer,
                6
            )
            val rowKeyHash = composer.compoundKeyHash.hashCode()
            val rowLocalMap = composer.currentLocalMap()
            val rowModifier = ModifierHelper.materialize(composer, none)
            // This is the picture row node; its children are the loop's boxes, and it is closed by
            // the end(true) that follows the loop's replace group.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, rowMeasurePolicy, setMeasurePolicy)
            NodeUpdater.set(composer, rowLocalMap, setLocalMap)
            // One helper receives the key hash together with both setKeyHash and applyKeyHash,
            // where the other nodes call NodeUpdater.set and update directly.
            NodeHelpers.updateKeyHash(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
            NodeUpdater.set(composer, rowModifier, setModifier)
            // The loop runs inside a replace group keyed -451633311, which is closed by end(false)
            // before the row itself is closed.
            composer.startReplaceGroup(-451633311)
            // Him comes first, so his picture precedes hers; the labels are localized strings
            // looked up by key with no arguments.
            val pairs = arrayOf(
                KeyValuePair(profile.him, StreakNotificationStrings.localized("matching_for_him", arrayOf<KeyValuePair>(), composer)),
                KeyValuePair(profile.her, StreakNotificationStrings.localized("matching_for_her", arrayOf<KeyValuePair>(), composer))
            )
            for (pair in CollectionUtils.toList(pairs) as List<KeyValuePair>) {
                val wallpaper = pair.key as Wallpaper
                val label = pair.value as String
                if (!(1.0f > 0.0f)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                // Both boxes use the same WeightElement(1.0f, true), then get an aspect ratio and
                // a clip from DimenProvider.rounded(16).
                val weightElement = WeightElement(1.0f, true)
                // The card weight becomes the aspect ratio after clamping to 0.45 to 1.3: 2.0
                // gives 1.3, 0.3 gives 0.45 and 0.8 stays 0.8. Render still receives the unclamped
                // weight.
                val clip = weight
                val boxModifier = ClipModifiers.clip(
                    BoxMeasure.aspectRatio(weightElement, MathUtils.clamp(clip, 0.45f, 1.3f)),
                    DimenProvider.rounded(16)
                )
                val boxMeasurePolicy = BoxPolicies.measurePolicy(Alignments.boxAlignment, false)
                val boxKeyHash = composer.compoundKeyHash.hashCode()
                val boxLocalMap = composer.currentLocalMap()
                val boxMaterialized = ModifierHelper.materialize(composer, boxModifier)
                // This is the per-picture box node, closed by end(true) at the bottom of each
                // iteration.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(NodeFactory.constructor)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, boxMeasurePolicy, NodeFactory.setMeasurePolicy)
                NodeUpdater.set(composer, boxLocalMap, NodeFactory.setLocalMap)
                NodeUpdater.set(composer, boxKeyHash, NodeFactory.setKeyHash)
                NodeUpdater.update(composer, NodeFactory.applyKeyHash)
                NodeUpdater.set(composer, boxMaterialized, NodeFactory.setModifier)
                val entry = wallpaper.getId()
                val fillMaxSize = LayoutModifiers.fillMaxSize
                val focusX = wallpaper.focusX
                // A missing focus value falls back to 0.5 on that axis, so focusX 0.2 with no
                // focusY gives (0.2, 0.5).
                val alignX = if (focusX == null) 0.5f else focusX
                val focusY = wallpaper.focusY
                val alignY = if (focusY == null) 0.5f else focusY
                // Animated wallpapers pass 1600 along with the animated flag, while still ones
                // pass 600.
                val animated = wallpaper.isAnimated
                WallpaperHeroCard.Render(
                    entry,
                    clip,
                    fillMaxSize,
                    alignX,
                    alignY,
                    0.0f,
                    0.0f,
                    0.0f,
                    null,
                    if (animated) 1600 else 600,
                    animated,
                    null,
                    null,
                    composer,
                    384,
                    0,
                    6624
                )
                val labelAlignment = Alignments.labelAlignment
                // The label is aligned in the box by labelAlignment and spans its width. It sits
                // on backgroundBase at 0.6 alpha with ListItem.shape and is padded by the same 8
                // used for row spacing, as 12 sp text in textColor.
                TextWidget.text(
                    label,
                    BoxMeasure.padding(
                        BackgroundModifiers.background(
                            LayoutModifiers.fillMaxWidth(BoxScopes.instance.align(none, labelAlignment), 1.0f),
                            ColorFilter.withAlpha(0.6f, ColorFilter.backgroundBase),
                            ListItem.shape
                        ),
                        spacing
                    ),
                    ColorFilter.textColor,
                    TextUnits.sp(12),
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    24960,
                    0,
                    262120
                )
                // This closes the current box; without it, the next box would be opened inside
                // this one.
                composer.end(true)
            }
            composer.end(false)
            composer.end(true)
            // Header row with the title and an optional badge
            val headerMeasurePolicy = RowMeasure.measurePolicy(
                Arrangements.start,
                Alignments.headerAlignment,
                composer,
                48
            )
            val headerKeyHash = composer.compoundKeyHash.hashCode()
            val headerLocalMap = composer.currentLocalMap()
            val headerModifier = ModifierHelper.materialize(composer, none)
            // This is the header row node, closed by the second-to-last end(true).
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(NodeFactory.constructor)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, headerMeasurePolicy, NodeFactory.setMeasurePolicy)
            NodeUpdater.set(composer, headerLocalMap, NodeFactory.setLocalMap)
            NodeUpdater.set(composer, headerKeyHash, NodeFactory.setKeyHash)
            NodeUpdater.update(composer, NodeFactory.applyKeyHash)
            NodeUpdater.set(composer, headerModifier, NodeFactory.setModifier)
            val title = profile.title
            if (!(1.0f > 0.0f)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // The title style is read from the ThemeSettings local at this point of the
            // composition.
            val themeState = composer.consume(ThemeSettings.local) as ThemeState
            TextWidget.text(
                title,
                WeightElement(1.0f, true),
                0L,
                0L,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                themeState.titleStyle,
                composer,
                0,
                0,
                131068
            )
            // The badge shows when either wallpaper is pro. The no-badge branch still opens its
            // own replace group, so the end(false) below always has a group to close, and the
            // differing keys keep the two branches apart.
            if (!profile.him.isPro && !profile.her.isPro) {
                composer.startReplaceGroup(1844599110)
            } else {
                composer.startReplaceGroup(-1048875770)
                ButtonScreens.Badge("PRO", null, 0L, 0L, null, composer, 6, 62)
            }
            composer.end(false)
            composer.end(true)
            composer.end(true)
        } else {
            // When skipped, none of the nodes above are emitted, and the composer keeps the
            // group's earlier contents.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
