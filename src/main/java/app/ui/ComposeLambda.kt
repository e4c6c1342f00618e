/*
 * Bundles many unrelated two-argument callbacks into one `Function2`, where the integer `tag`
 * picks which body `invoke` runs and the two constructor values act as that body's captured state.
 * Most tags are composable content bodies: they cast `arg1` to a `Composer` and `arg2` to change
 * flags, then either emit UI or skip the group. The remaining tags cover physics and scroll step
 * callbacks that update a shared `Ref.FloatRef`, measure-policy adapters that take a
 * `SubcomposeMeasureScope` and `Constraints`, and a slot-removal visitor. They also cover a text
 * context menu builder and a media player event listener that writes into
 * `PlayerPresentationState`. Callers must pair each tag with captured values of exactly the types
 * its case casts to; a mismatch fails with a `ClassCastException` when `invoke` runs, not at
 * construction.
 */
package app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import background.Backgrounds
import cells.GridSlots
import com.google.android.gms.internal.ads.RememberEventDispatcher
import app.wallpaper3.FavoriteIcons
import app.wallpaper3.IconCatalog
import app.wallpaper3.NextIcon
import app.wallpaper3.ResourceStrings
import components.SurfaceContainer
import composable.ComposableLambda
import contextmenu.ContextMenuState
import contextmenu.TextContextMenuData
import app.wallpaper.compose.CoroutineScope
import draw.Clipping
import exoplayer.ExoPlayerImpl
import foundation.Arrangements
import foundation.BoxConstraintsScope
import foundation.BoxPolicies
import foundation.HorizontalArrangement
import foundation.LayoutWeightElement
import foundation.Padding
import foundation.RowPolicies
import foundation.Sizing
import gestures.ScrollAnimation
import graphics.ColorFilter
import graphics.Shapes
import grid.GridCells
import gridinternal.GridPreconditions
import images.RemoteImage
import kotlin.jvm.internal.Ref
import layout.ContentScales
import layout.MeasurePolicy
import layout.SubcomposeMeasureScope
import layoutinternal.LayoutPreconditions
import lazy.CachedItemContent
import lazy.LazyItemContentFactory
import lazy.LazyItemProvider
import lazy.LazyItemScope
import lazy.LazyLayoutItems
import lazy.LazyMeasurePolicy
import lazy.LazyMeasureScope
import material.ColorPalette
import app.ui2.ComposableHolder
import app.ui2.Icon
import material.IconButtons
import material.ItemContent
import material.ItemData
import material.SlotContent
import app.ui2.Text
import material.TextFields
import material.TextStyles
import material.TypographyLocal
import media.BasePlayer
import media.Period
import media.Player
import media.PlayerEvents
import media.Timeline
import media.VideoSize
import menubuilder.MenuBuilder
import menudata.ContextMenuDataSource
import menuui.ContextMenuContent
import menuui.MenuItemIcon
import app.wallpaper5.BrowseEntity
import app.wallpaper5.CreationProject
import app.wallpaper5.GenerationStore
import app.wallpaper5.Wallpaper
import node.NodeFactory
import cyvinix.wallpaper.one4wall.R
import panes.SlotData
import player.PlayerPresentationState
import processing.TextProcessing
import app.dispatch2.ComposeStateFactory
import app.dispatch2.Composer
import app.dispatch2.EmptyMarker
import app.dispatch2.MutableState
import runtime.NodeLifecycleCallback
import runtime.RecomposeScope
import runtime.RememberObserverHolder
import runtime.ReusableRememberObserver
import runtime.State
import scatter.NodeList
import app.ui4.AppHelpers
import app.ui4.AppState
import app.ui4.BrowseState
import app.ui4.CreationController
import screens.HomeScreenKt
import app.ui3.ImageWidget
import screens.PageRefresher
import app.ui4.WallpaperCatalogViewModel
import screens.WallpaperNavigator
import selection.CapturedAction
import selection.PlatformTextToolbar
import selection.SelectionLocals
import selection.SelectionManager
import semantics.TestTags
import shape.RoundedCorners
import app.ui2.BottomSheetWidget
import slots.SlotWriter
import text.TextRange
import text.TextRanges
import ui.Alignment
import ui.EmptyModifier
import ui.Modifier
import ui.ModifierMaterializer
import units.Constraints
import units.Density
import units.LayoutDirection
import vector.ImageVector

/**
 * Two-argument lambda whose body is selected by [tag]; [first] and [second] are its captured values.
 */
class ComposeLambda(
    @JvmField val tag: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Secondary constructor taking arguments in a different order; the `unused` integer is dropped
     * and only `tag`, `first` and `second` are kept.
     */
    constructor(first: Any?, unused: Int, tag: Int, second: Any?) : this(tag, first, second)

    /**
     * The generic casts on remembered values and captured lambdas are unchecked, so a wrong
     * pairing only surfaces when the lambda is later invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?): Any? = when (tag) {
            // Step callback: `first` is a running float total shared across calls, and `second`
            // turns the gap between the new value and that total into a consumed amount.
            0 -> {
                val anim = first as Ref.FloatRef
                val physics = second as FloatAnimator
                val current = arg1 as Float
                arg2 as Float
                // Only the amount `step` returns is added, so the total can lag the reported
                // value. With element 10 and current 25, `step` receives 15; a return of 15 brings
                // element to 25, while a return of 6 leaves it at 16.
                val residual = physics.step(current - anim.element)
                anim.element += residual
                Unit
            }
            // Forwards to the slot content's renderer; `updateChangedFlags(1)` is passed in place
            // of the incoming flags, which are cast and ignored.
            1 -> {
                val photo = first as SlotContent
                val cuts = second as SlotData
                val state = arg1 as Composer
                arg2 as Int
                photo.render(cuts, state, ComposeStateFactory.updateChangedFlags(1))
                Unit
            }
            // Same forwarding shape as tag 1, for an item content and its data.
            2 -> {
                val content = first as ItemContent
                val data = second as ItemData
                val composer = arg1 as Composer
                arg2 as Int
                content.render(data, composer, ComposeStateFactory.updateChangedFlags(1))
                Unit
            }
            // Measure-policy adapter: subcomposes the content inside a scope that exposes the
            // incoming constraints, then lets `policy` measure the resulting measurables.
            3 -> {
                val policy = first as MeasurePolicy
                val content = second as ComposableLambda
                val scope = arg1 as SubcomposeMeasureScope
                val constraints = arg2 as Constraints
                // The scope captures the raw constraints value, so content composed under it can
                // read the bounds of this particular measure pass.
                val boxScope = BoxConstraintsScope(scope, constraints.value)
                // The tag-4 lambda becomes the body of the subcomposition, carrying the user
                // content and the constraints scope together.
                val body = ComposeLambda(4, content, boxScope)
                // Subcomposition is keyed by `Unit`, so every measure pass reuses the same slot
                // rather than creating a new one.
                policy.measure(scope, scope.subcompose(Unit, ComposableLambda(-431986394, body, true)), constraints.value)
            }
            // Composable body for tag 3's subcomposition: runs the content with the constraints
            // scope as its receiver.
            4 -> {
                val content = first as ComposableLambda
                val boxScope = second as BoxConstraintsScope
                val composer = arg1 as Composer
                val flags = arg2 as Int
                // Bit 0 of the flags and whether the low two bits differ from 2 decide whether the
                // body runs; when `shouldExecute` returns false, the group is skipped whole. For
                // example, flags 2 yields a dirty bit of 0 and a changed value of false.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    content.invoke(boxScope, composer, 0)
                } else composer.skipToGroupEnd()
                Unit
            }
            // Grid column resolver: turns a cell spec and horizontal arrangement into per-column
            // widths and x offsets for the available width.
            5 -> {
                val cells = first as GridCells
                val arrangement = second as HorizontalArrangement
                val density = arg1 as Density
                val constraints = arg2 as Constraints
                // An unbounded maximum width cannot be split into columns, so it is rejected
                // before any sizes are computed.
                if (Constraints.maxWidth(constraints.value) == Int.MAX_VALUE) {
                    GridPreconditions.fail("LazyVerticalGrid's width should be bound by parent.")
                }
                val width = Constraints.maxWidth(constraints.value)
                // The arrangement's spacing is converted to pixels here, so
                // `calculateCrossAxisCellSizes` receives the width, density and gap in pixels
                // together.
                val sizes = cells.calculateCrossAxisCellSizes(density, width, density.roundToPx(arrangement.spacing())).toIntArray()
                // `arrange` fills this array in place, one position per size, always laid out left
                // to right.
                val positions = IntArray(sizes.size)
                arrangement.arrange(density, width, sizes, LayoutDirection.Ltr, positions)
                GridSlots(2, sizes, positions)
            }
            // Slot-removal visitor: `arg1` is the slot index and `arg2` the stored value, and each
            // value type is released in its own way.
            6 -> {
                val dispatcher = first as RememberEventDispatcher
                val writer = second as SlotWriter
                val index = arg1 as Int
                // The checks are ordered, and the first matching type wins. Node callbacks are
                // queued on the dispatcher's releasing list, reusable observers are left alone,
                // and values of any other type do nothing.
                if (arg2 is NodeLifecycleCallback) {
                    (dispatcher.releasing as NodeList).add(arg2)
                } else if (arg2 !is ReusableRememberObserver) {
                    // The removal is recorded against the writer and index before the observer is
                    // forgotten, so the slot and the notification stay paired.
                    if (arg2 is RememberObserverHolder) {
                        ComposeStateFactory.recordSlotRemoval(writer, index, arg2)
                        dispatcher.forget(arg2)
                    } else if (arg2 is RecomposeScope) {
                        ComposeStateFactory.recordSlotRemoval(writer, index, arg2)
                        arg2.release()
                    }
                }
                Unit
            }
            // Lazy-layout item body: re-resolves the item's position by key, composes it if still
            // present, and attaches a dispose effect keyed by that key.
            7 -> {
                val factory = first as LazyItemContentFactory
                val content = second as CachedItemContent
                val composer = arg1 as Composer
                val flags = arg2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The provider is fetched from `itemProvider` on every run, so the lookup uses
                    // the current data set.
                    val provider = factory.itemProvider.invoke() as LazyItemProvider
                    var index = content.lastKnownIndex
                    val key = content.key
                    // The cached index may be stale after the data set changed; look the key up again
                    if (index >= provider.getItemCount() || provider.getKey(index) != key) {
                        index = provider.getIndex(key)
                        // A failed lookup does not overwrite the cached index, so a later run
                        // still starts from the last good position.
                        if (index != -1) {
                            content.lastKnownIndex = index
                        }
                    }
                    // The two replace groups have distinct keys, so switching between present and
                    // missing states replaces the group instead of reusing mismatched slots. The
                    // missing case emits an empty group.
                    if (index != -1) {
                        composer.startReplaceGroup(-1664741271)
                        LazyLayoutItems.skippableItem(provider, factory.saveableStateHolder, index, content.key, composer, 0)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1664505826)
                        composer.end(false)
                    }
                    // The dispose callback is rebuilt only when the content instance changes or
                    // nothing has been remembered yet; otherwise the remembered one is reused.
                    val invalid = composer.changedInstance(content)
                    var next = composer.rememberedValue()
                    if (invalid || next === EmptyMarker.empty) {
                        next = DisposeLambda(content, 24)
                        composer.updateRememberedValue(next)
                    }
                    // The effect is keyed on the item key, so a new key disposes the old effect
                    // and starts a new one.
                    ComposeStateFactory.disposableEffect(key, next as Function1<Any?, Any?>, composer)
                } else composer.skipToGroupEnd()
                Unit
            }
            8 -> {
                // Lazy measure adapter: wraps the item factory and subcompose scope into one
                // measure scope before delegating to the policy.
                val factory = first as LazyItemContentFactory
                val policy = second as LazyMeasurePolicy
                val scope = arg1 as SubcomposeMeasureScope
                val constraints = arg2 as Constraints
                policy.measure(LazyMeasureScope(factory, scope), constraints.value)
            }
            // Composable body that runs item content with the lazy item scope as its receiver,
            // under the same skip check as tag 4.
            9 -> {
                val content = first as ComposableLambda
                val itemScope = second as LazyItemScope
                val composer = arg1 as Composer
                val flags = arg2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    content.invoke(itemScope, composer, 0)
                } else composer.skipToGroupEnd()
                Unit
            }
            // Clear-button body for a text field: the button is enabled only while the text state
            // holds non-blank text.
            23 -> {
                val onValueChange = first as Function1<Any?, Any?>
                val textState = second as MutableState<*>
                val composer = arg1 as Composer
                val flags = arg2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Both values are checked with `or` rather than `||`, so `changed` is called
                    // for each of them on every run.
                    val invalid = composer.changed(onValueChange) or composer.changed(textState)
                    var next = composer.rememberedValue()
                    if (invalid || next === EmptyMarker.empty) {
                        next = CapturedAction(3, onValueChange, textState)
                        composer.updateRememberedValue(next)
                    }
                    // Example: a text value of "  " is blank, so the button renders disabled;
                    // "sky" enables it.
                    IconButtons.render(next as () -> Unit, null, !(textState.value as String).isBlank(), null, null, null, PageRefresher.clearButtonContent, composer, 805306368, 506)
                } else composer.skipToGroupEnd()
                Unit
            }
            // Forwards the menu state and data straight to the context menu renderer, with changed
            // flags 1.
            13 -> {
                val menuState = first as ContextMenuState
                val data = second as TextContextMenuData
                val composer = arg1 as Composer
                arg2 as Int
                ContextMenuContent.render(menuState, data, composer, ComposeStateFactory.updateChangedFlags(1))
                Unit
            }
            // Forwards a drawable to the menu item icon renderer, with changed flags 49.
            14 -> {
                val icon = first as MenuItemIcon
                val drawable = second as Drawable
                val composer = arg1 as Composer
                arg2 as Int
                icon.render(drawable, composer, ComposeStateFactory.updateChangedFlags(49))
                Unit
            }
            // Style-name text field body: the field is test-tagged "style-name", and its change
            // handler writes into `nameState`.
            24 -> {
                val styleName = first as String
                val nameState = second as MutableState<*>
                val composer = arg1 as Composer
                val flags = arg2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val fieldModifier = TestTags.testTag(EmptyModifier.INSTANCE, "style-name")
                    // Only `nameState` keys the remembered setter; `styleName` is read fresh each
                    // run and passed as the field's value.
                    val invalid = composer.changed(nameState)
                    var next = composer.rememberedValue()
                    if (invalid || next === EmptyMarker.empty) {
                        next = StateSetterLambda(nameState, 20)
                        composer.updateRememberedValue(next)
                    }
                    TextFields.render(styleName, next as (String) -> Unit, fieldModifier, false, null, PageRefresher.styleNameLabel, null, null, null, null, null, null, true, 0, 0, null, null, composer, 1573248, 12582912, 8257464)
                } else composer.skipToGroupEnd()
                Unit
            }
            // Text context menu builder: `arg1` is the menu builder and `arg2` the Android
            // context, with items added from the current selection.
            16 -> {
                val manager = first as SelectionManager
                val scope = second as CoroutineScope
                val builder = arg1 as MenuBuilder
                val context = arg2 as Context
                val editable = manager.isEditable()
                val text = manager.selectedText()?.text
                val selection = manager.selectedRange
                // The packed range holds the start in the high 32 bits and the end in the low 32
                // bits. Each is mapped from original to transformed offsets and then repacked.
                // Example: `(3 shl 32) or 7` unpacks to start 3 and end 7.
                val transformed = if (selection != null) {
                    val packed = selection.packedValue
                    val mapping = manager.offsetMapping
                    TextRange(TextRanges.packedRange(mapping.originalToTransformed((packed shr 32).toInt()), mapping.originalToTransformed((packed and 0xffffffffL).toInt())))
                } else null
                val toolbar = manager.textToolbar
                // Default items are built up front as a builder callback. The platform toolbar
                // path hands them over for the toolbar to add, and the fallback path invokes them
                // directly.
                val defaultItems = MenuItemsLambda(18, manager, scope, context)
                val menuLocal = SelectionLocals.local
                // The platform path is taken only on API 28 or higher, with selected text, a
                // mapped range, and a toolbar of the platform type. All four must hold.
                if (Build.VERSION.SDK_INT >= 28 && text != null && transformed != null && toolbar != null && toolbar is PlatformTextToolbar) {
                    toolbar.addItems(builder, text, transformed.packedValue, defaultItems)
                    TextProcessing.addProcessTextItems(builder, context, editable, text, transformed.packedValue)
                } else {
                    defaultItems.invoke(builder)
                    // In the fallback path, process-text items are added only when both text and
                    // range exist; otherwise the menu holds just the default items.
                    if (text != null && transformed != null) {
                        TextProcessing.addProcessTextItems(builder, context, editable, text, transformed.packedValue)
                    }
                }
                Unit
            }
            // Forwards the controller and project to the project card composable, with changed
            // flags 1.
            25 -> {
                val controller = first as CreationController
                val project = second as CreationProject
                val composer = arg1 as Composer
                arg2 as Int
                WallpaperNavigator.ProjectCard(controller, project, composer, ComposeStateFactory.updateChangedFlags(1))
                Unit
            }
            // Generate-button body: the click action captures the store and sheet state, and the
            // button always renders disabled.
            26 -> {
                val store = first as GenerationStore
                val sheetState = second as MutableState<*>
                val composer = arg1 as Composer
                val flags = arg2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Only a change of `store` instance rebuilds the action; a different
                    // `sheetState` object keeps the remembered one.
                    val invalid = composer.changedInstance(store)
                    var next = composer.rememberedValue()
                    if (invalid || next === EmptyMarker.empty) {
                        next = CapturedAction(11, store, sheetState)
                        composer.updateRememberedValue(next)
                    }
                    IconButtons.render(next as () -> Unit, null, false, null, null, null, PageRefresher.generateButtonContent, composer, 805306368, 510)
                } else composer.skipToGroupEnd()
                Unit
            }
            // Forwards a label and click handler to the action row composable, with changed flags
            // 1.
            27 -> {
                val label = first as String
                val onClick = second as () -> Unit
                val composer = arg1 as Composer
                arg2 as Int
                WallpaperNavigator.ActionRow(label, onClick, composer, ComposeStateFactory.updateChangedFlags(1))
                Unit
            }
            // Forwards the catalog view model and sheet widget to the home content composable,
            // with changed flags 1.
            28 -> {
                val entity = first as WallpaperCatalogViewModel
                val viewModel = second as BottomSheetWidget
                val composer = arg1 as Composer
                arg2 as Int
                HomeScreenKt.HomeContent(entity, viewModel, composer, ComposeStateFactory.updateChangedFlags(1))
                Unit
            }
            // Label body: shows the app state's display name for `key`, falling back to the key
            // itself.
            22 -> {
                val appState = first as AppState
                val key = second as String
                val composer = arg1 as Composer
                val flags = arg2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Example: if `displayNames` has no entry for "abstract", the text shows
                    // "abstract".
                    val label = appState.displayNames[key] as String?
                    Text.render(label ?: key, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else composer.skipToGroupEnd()
                Unit
            }
            // Forwards a click handler and modifier to the image widget, with changed flags 49.
            17 -> {
                val onClick = first as () -> Unit
                val modifier = second as Modifier
                val composer = arg1 as Composer
                arg2 as Int
                ImageWidget.render(onClick, modifier, composer, ComposeStateFactory.updateChangedFlags(49))
                Unit
            }
            // Forwards browse state and view model to the browse content composable, with changed
            // flags 1.
            18 -> {
                val browseState = first as BrowseState
                val viewModel = second as WallpaperCatalogViewModel
                val composer = arg1 as Composer
                arg2 as Int
                WallpaperNavigator.BrowseContent(browseState, viewModel, composer, ComposeStateFactory.updateChangedFlags(1))
                Unit
            }
            // Entity row body: builds a row node by hand holding a thumbnail box, the entity name,
            // and a trailing chevron icon.
            19 -> {
                val entity = first as BrowseEntity
                val wallpaper = second as Wallpaper?
                val composer = arg1 as Composer
                val flags = arg2 as Int
                val changed = (flags and 3) != 2
                val dirty = flags and 1
                // `applier` is read but not used by the node calls below, which go through
                // `composer`.
                val applier = composer.applier
                if (composer.shouldExecute(dirty, changed)) {
                    val rowModifier = Padding.all(Sizing.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f), 10f)
                    val vertical = Alignment.CenterVertically
                    val spacing = 12f
                    // Children are spaced 12 apart and centered vertically; the same value also
                    // sets the thumbnail's corner radius.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(spacing), vertical, composer, 54)
                    val rowHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val rowLocals = composer.currentCompositionLocalMap()
                    val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                    val constructor = NodeFactory.constructor
                    // Node setup must run in this order: start a reusable node, create or reuse
                    // it, set its properties, then close it later with `end(true)`. Each start is
                    // matched by one end in reverse order.
                    composer.startReusableNode()
                    // A new node is created only while the composer is inserting; on recomposition
                    // the existing node is reused in place.
                    if (composer.inserting) composer.createNode(constructor) else composer.useNode()
                    val setPolicy = NodeFactory.setMeasurePolicy
                    ComposeStateFactory.updateNode(composer, rowPolicy, setPolicy)
                    val setLocals = NodeFactory.setLocals
                    ComposeStateFactory.updateNode(composer, rowLocals, setLocals)
                    val setKeyHash = NodeFactory.setKeyHash
                    ComposeStateFactory.updateNode(composer, rowHash, setKeyHash)
                    val finishSetup = NodeFactory.finishSetup
                    ComposeStateFactory.applyNodeCallback(composer, finishSetup)
                    val setModifier = NodeFactory.setModifier
                    ComposeStateFactory.updateNode(composer, rowMaterialized, setModifier)
                    val thumbClip = Clipping.clip(Sizing.size(EmptyModifier.INSTANCE, 44f), RoundedCorners.shape(spacing))
                    val colors = ComposableHolder.local
                    // The thumbnail is a 44 square clipped to rounded corners, filled with the
                    // theme's `surfaceVariant` colour.
                    val thumbModifier = Backgrounds.background(thumbClip, (composer.consume(colors) as ColorPalette).surfaceVariant, Shapes.rectangle)
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignment.TopStart, false)
                    val boxHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val boxLocals = composer.currentCompositionLocalMap()
                    val boxMaterialized = ModifierMaterializer.materialize(composer, thumbModifier)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(constructor) else composer.useNode()
                    ComposeStateFactory.updateNode(composer, boxPolicy, setPolicy)
                    ComposeStateFactory.updateNode(composer, boxLocals, setLocals)
                    AppHelpers.setKeyHash(boxHash, composer, setKeyHash, composer, finishSetup)
                    ComposeStateFactory.updateNode(composer, boxMaterialized, setModifier)
                    // Distinct group keys for null and non-null wallpaper keep the empty and image
                    // states in separate slots; with no wallpaper, the box stays an empty coloured
                    // square.
                    if (wallpaper == null) {
                        composer.startReplaceGroup(-1297470266)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1297470265)
                        RemoteImage.render(wallpaper.thumbnail(), null, Sizing.fillMaxSize, ContentScales.crop, composer, 1573296, 4024)
                        composer.end(false)
                    }
                    // Closes the thumbnail box node; the text and icon that follow are children of
                    // the row.
                    composer.end(true)
                    val name = entity.name
                    if (!(1.0f > 0.0)) {
                        LayoutPreconditions.fail("invalid weight; must be greater than zero")
                    }
                    // A weight of 1 with fill gives the name all remaining row width; the line
                    // limit passed is 1.
                    Text.render(name, LayoutWeightElement(1.0f, true), 0L, 0L, null, 0L, null, null, 0L, 0, false, 1, 0, (composer.consume(TypographyLocal.local) as TextStyles).bodyLarge, composer, 0, 24576, 114684)
                    Icon.render(NextIcon.get(), null, null, (composer.consume(colors) as ColorPalette).onSurfaceVariant, composer, 48, 4)
                    // Closes the row node opened at the start of this branch.
                    composer.end(true)
                } else composer.skipToGroupEnd()
                Unit
            }
            // Forwards an entity and a callback to the entity row composable, with changed flags
            // 1.
            20 -> {
                val name = first as BrowseEntity
                val backPressed = second as () -> Unit
                val composer = arg1 as Composer
                arg2 as Int
                WallpaperNavigator.EntityRow(name, backPressed, composer, ComposeStateFactory.updateChangedFlags(1))
                Unit
            }
            // Context menu body: wraps the data source in a derived state remembered per data
            // source, then renders the menu with its current value.
            12 -> {
                val dataSource = first as ContextMenuDataSource
                val menuState = second as ContextMenuState
                val composer = arg1 as Composer
                val flags = arg2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val invalid = composer.changed(dataSource)
                    var next = composer.rememberedValue()
                    if (invalid || next === EmptyMarker.empty) {
                        // Reading `value` during composition makes this group depend on the
                        // derived state, so new menu data recomposes it without rebuilding the
                        // remembered object.
                        next = ComposeStateFactory.derivedStateOf(dataSource::data)
                        composer.updateRememberedValue(next)
                    }
                    ContextMenuContent.render(menuState, (next as State<*>).value as TextContextMenuData, composer, 0)
                } else composer.skipToGroupEnd()
                Unit
            }
            // Menu-style row body: a row at least 56 tall with horizontal padding of 16, holding a
            // 20-sized primary-coloured icon, a weighted title, and a chevron.
            21 -> {
                val icon = first as ImageVector
                val label = second as String
                val composer = arg1 as Composer
                val flags = arg2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val rowModifier = Padding.horizontal(Sizing.heightIn(Sizing.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f), 56f, 0.0f, 2), 16f, 0.0f, 2)
                    val vertical = Alignment.CenterVertically
                    // Row children are spaced 12 apart and centered vertically.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(12f), vertical, composer, 54)
                    val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                    val constructor = NodeFactory.constructor
                    // Node creation follows the same start, create-or-reuse, set, end sequence as
                    // tag 19; the matching `end(true)` closes it.
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(constructor) else composer.useNode()
                    ComposeStateFactory.updateNode(composer, rowPolicy, NodeFactory.setMeasurePolicy)
                    ComposeStateFactory.updateNode(composer, locals, NodeFactory.setLocals)
                    ComposeStateFactory.updateNode(composer, keyHash, NodeFactory.setKeyHash)
                    ComposeStateFactory.applyNodeCallback(composer, NodeFactory.finishSetup)
                    ComposeStateFactory.updateNode(composer, materialized, NodeFactory.setModifier)
                    val iconModifier = Sizing.size(EmptyModifier.INSTANCE, 20f)
                    val colors = ComposableHolder.local
                    Icon.render(icon, null, iconModifier, (composer.consume(colors) as ColorPalette).primary, composer, 432, 0)
                    if (!(1.0f > 0.0)) {
                        LayoutPreconditions.fail("invalid weight; must be greater than zero")
                    }
                    // The title takes the remaining width, which pushes the chevron to the row's
                    // end.
                    Text.render(label, LayoutWeightElement(1.0f, true), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.consume(TypographyLocal.local) as TextStyles).titleMedium, composer, 0, 0, 131068)
                    Icon.render(NextIcon.get(), null, null, (composer.consume(colors) as ColorPalette).onSurfaceVariant, composer, 48, 4)
                    composer.end(true)
                } else composer.skipToGroupEnd()
                Unit
            }
            // Scroll step callback: scrolls by the gap between the new value and the shared total,
            // and advances the total by the amount `scrollBy` returns.
            10 -> {
                val bow = first as Ref.FloatRef
                val mig = second as ScrollAnimation
                val gun = arg1 as Float
                arg2 as Float
                val pew = gun - bow.element
                // Example: total 40 and new value 100 request a scroll of 60; if `scrollBy`
                // returns 60, the total becomes 100.
                bow.element = mig.scrollScope.scrollBy(pew) + bow.element
                Unit
            }
            // Forwards a modifier and content to the surface container, with changed flags 49.
            15 -> {
                val modifier = first as Modifier
                val content = second as ComposableLambda
                val composer = arg1 as Composer
                arg2 as Int
                SurfaceContainer.render(modifier, content, composer, ComposeStateFactory.updateChangedFlags(49))
                Unit
            }
            // Player event listener: `arg1` is the player that raised the events and `arg2` the
            // event set. Each flag checked below updates a separate part of the presentation
            // state.
            11 -> {
                val presentation = first as PlayerPresentationState
                val player = second as Player
                val listened = arg1 as Player
                val events = arg2 as PlayerEvents
                val flags = events.flags
                if (flags.flags.get(25)) {
                    val impl = listened as ExoPlayerImpl
                    impl.verifyApplicationThread()
                    // The video size is copied only when the player reports a known size and its
                    // playback state is not 1; otherwise the previous size stays in place.
                    if (impl.videoSize != VideoSize.UNKNOWN && impl.getPlaybackState() != 1) {
                        val size = PlayerPresentationState.currentVideoSize(player)
                        presentation.videoSizeState.value = size
                    }
                }
                if (flags.flags.get(26)) {
                    presentation.shutterVisible.value = false
                }
                // On this flag the timeline is re-read, and the shutter is updated unless the
                // remembered period still belongs to the current media item.
                if (flags.flags.get(2)) {
                    val basePlayer = player as BasePlayer
                    // Without this command the timeline is treated as empty, which clears the
                    // remembered period.
                    val timeline = if (basePlayer.isCommandAvailable(17)) {
                        (basePlayer as ExoPlayerImpl).getCurrentTimeline()
                    } else {
                        Timeline.EMPTY
                    }
                    // True when the remembered period still maps to the current media item
                    val sameItem = run check@{
                        if (timeline.isEmpty()) {
                            presentation.lastPeriodUid = null
                        } else {
                            val period = Period()
                            if (basePlayer.isCommandAvailable(30)) {
                                val impl = basePlayer as ExoPlayerImpl
                                impl.verifyApplicationThread()
                                if (!impl.playbackInfo.trackSelectorResult.tracks.groups.isEmpty()) {
                                    presentation.lastPeriodUid = timeline.getPeriod(impl.getCurrentPeriodIndex(), period, true).uid
                                    return@check false
                                }
                            }
                            val uid = presentation.lastPeriodUid
                            if (uid != null) {
                                val periodIndex = timeline.getIndexOfPeriod(uid)
                                if (periodIndex != -1) {
                                    val windowIndex = timeline.getPeriod(periodIndex, period, false).windowIndex
                                    if ((basePlayer as ExoPlayerImpl).getCurrentMediaItemIndex() == windowIndex) {
                                        return@check true
                                    }
                                }
                                // A stored uid that is no longer in the timeline, or that points
                                // to another item, is cleared so later events do not match it.
                                presentation.lastPeriodUid = null
                            }
                        }
                        false
                    }
                    // A false result, including right after the uid was refreshed, always leads to
                    // `updateShutter`.
                    if (!sameItem) {
                        presentation.updateShutter(player)
                    }
                }
                Unit
            }
            else -> {
                // Default case, used for any tag not listed above: a favourite-toggle icon whose
                // image and content description both depend on whether the wallpaper's id is in
                // the favourites set.
                val appState = first as AppState
                val wallpaper = second as Wallpaper
                val wallpaperId = wallpaper.id
                val composer = arg1 as Composer
                val flags = arg2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val icon = if (wallpaperId in appState.favoriteIds) IconCatalog.get() else FavoriteIcons.get()
                    // The wallpaper title is passed as the format argument of the chosen string
                    // resource.
                    val description = ResourceStrings.stringResource(if (wallpaperId in appState.favoriteIds) R.string.gallery_remove_favorite else R.string.gallery_add_favorite, arrayOf<Any?>(wallpaper.title), composer)
                    // The icon is drawn with no colour filter, so it keeps its own colours.
                    Icon.render(icon, description, null, ColorFilter.none, composer, 3072, 4)
                } else composer.skipToGroupEnd()
                Unit
            }
        }
}
