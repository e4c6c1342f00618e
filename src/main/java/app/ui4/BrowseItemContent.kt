/*
 * Renders one of six sections of the wallpaper browse screen, chosen by kind, as a composable
 * lambda whose second argument is the composer and third the change flags. Every branch has the
 * same shape: it asks the composer whether it must run, and if so emits a layout node by creating
 * or reusing it, sets the node's properties, emits children and closes every group it opened. Data
 * comes only from the captured uiState and viewModel, and click handlers are stored in the
 * composer so they are rebuilt only when their inputs change. Branches 0 and 3 show colors, 1 and
 * 4 show categories, and 2 and the default branch show loading and error status.
 */
package app.ui4

import android.content.res.Configuration
import app.content.ListContent
import app.dispatch2.ComposeStateFactory
import app.dispatch2.Composer
import app.dispatch2.ComposerSentinels
import app.lambdas.ComposableLambdaHelper
import app.pager.PagerKt
import app.scroll.ScrollModifiers
import app.ui.Alignment
import app.ui.AppTheme
import app.ui.ModifierHelper
import app.ui.PathFactory
import app.ui.layout.Arrangements
import app.ui.layout.LayoutModifiers
import app.ui.layout.Modifiers
import app.ui.layout.RowLayouts
import app.ui.layout.SizeModifiers
import app.ui.layout.WeightModifiers
import app.ui.node.NodeFactory
import app.ui.screens.LazyRowScope
import app.ui2.AppTypography
import app.ui2.BottomSheetWidget
import app.ui2.ButtonWidgets
import app.ui2.TextWidget
import app.ui2.TypographyLocals
import app.ui3.LocalContext
import app.wallpaper5.BrowseEntity
import app.wallpaper5.WallpaperRepository
import kotlin.reflect.KFunction0

/**
 * The second invoke argument must be the Composer and the third an Int of change flags, or the
 * casts at the top of each branch fail; kind picks the section, and any value other than 0 to 4
 * falls to the default status branch.
 */
class BrowseItemContent(
    val uiState: BrowseState,
    val viewModel: WallpaperCatalogViewModel,
    val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Takes the view model first and always builds the categories header-and-pager section (kind
     * 1).
     */
    constructor(viewModel: WallpaperCatalogViewModel, uiState: BrowseState) : this(uiState, viewModel, 1)

    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = arg2 as Composer
                val changed = arg3 as Int
                // The low bit of changed, and whether its 0x11 mask differs from 16, decide
                // whether the body runs; when shouldExecute returns false the else branch calls
                // skipToGroupEnd so the composer passes over this group without emitting it again.
                // The same gate opens every branch.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val sectionSpacing = Arrangements.spacedBy(12f)
                    val startAlignment = Alignment.start
                    // Outer column of the colors section: children 12 apart, aligned to the start.
                    val sectionPolicy = LayoutModifiers.columnPolicy(sectionSpacing, startAlignment, composer, 6)
                    // The composer's compound key hash is folded to an Int so it can be stored on
                    // the node with the other properties below.
                    val sectionKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val sectionLocals = composer.currentLocalMap()
                    val emptyModifier = AppTheme.empty
                    val sectionModifier = ModifierHelper.materialize(composer, emptyModifier)
                    val createNode = NodeFactory.create
                    // A new node is created only while the composer is inserting; otherwise the
                    // node already at this position is reused and the following updates are
                    // applied to it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeFactory.setMeasurePolicy
                    // The setters run in a fixed order (measure policy, locals, key hash, attach
                    // check, modifier), and every node emitted in this file repeats that order.
                    ComposeStateFactory.update(composer, sectionPolicy, setMeasurePolicy)
                    val setLocals = NodeFactory.setLocals
                    ComposeStateFactory.update(composer, sectionLocals, setLocals)
                    val setKeyHash = NodeFactory.setKeyHash
                    ComposeStateFactory.update(composer, sectionKeyHash, setKeyHash)
                    val attachCheck = NodeFactory.attachCheck
                    ComposeStateFactory.applyCheck(composer, attachCheck)
                    val setModifier = NodeFactory.setModifier
                    ComposeStateFactory.update(composer, sectionModifier, setModifier)
                    // Header titled with the localized "colors" string and given no click action.
                    CategoryComposables.sectionHeader(LocalizedStrings.resolve("colors", emptyArray(), composer), null, composer, 0, 2)
                    // Colors come from the second part of the catalog; an empty collection is
                    // replaced by the repository's default colors, so the section has content
                    // whenever those defaults do.
                    val colors = (uiState.catalog.second as Collection<BrowseEntity>).ifEmpty { WallpaperRepository.defaultColors } as List<BrowseEntity>
                    // Screens whose smallest width is under 600dp get two stacked rows of swatches
                    // and wider ones a single row; for example 360 gives 2 and 600 gives 1.
                    val columns = if ((composer.consume(LocalContext.configuration) as Configuration).smallestScreenWidthDp < 600) {
                        2
                    } else {
                        1
                    }
                    // The rows scroll sideways: the grid sits in the home's vertical list, where a vertical scroll is disallowed.
                    val gridModifier = Modifiers.padding(ScrollModifiers.horizontalScroll(emptyModifier, ScrollModifiers.rememberScrollState(composer), false), 18f, 0.0f, 2)
                    // Inner column stacking the swatch rows 8 apart inside the horizontal scroll.
                    val gridPolicy = LayoutModifiers.columnPolicy(Arrangements.spacedBy(8f), startAlignment, composer, 6)
                    val gridKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val gridLocals = composer.currentLocalMap()
                    val gridMaterialized = ModifierHelper.materialize(composer, gridModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    ComposeStateFactory.update(composer, gridPolicy, setMeasurePolicy)
                    ComposeStateFactory.update(composer, gridLocals, setLocals)
                    // One helper call here does the key-hash update and the attach check that the
                    // outer node does in two separate calls.
                    ComposeHelpers.updateKeyHash(gridKeyHash, composer, setKeyHash, composer, attachCheck)
                    ComposeStateFactory.update(composer, gridMaterialized, setModifier)
                    // Keyed group wrapping all swatch rows; it stays open until the closeGroups
                    // call after the loop.
                    composer.startReplaceGroup(488083297)
                    for (column in 0 until columns) {
                        // Each pass emits one horizontal row, 10 between swatches and aligned to
                        // the top.
                        val rowPolicy = RowLayouts.rowPolicy(Arrangements.spacedBy(10f), Alignment.top, composer, 6)
                        val rowKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                        val rowLocals = composer.currentLocalMap()
                        val rowModifier = ModifierHelper.materialize(composer, emptyModifier)
                        val rowCreateNode = NodeFactory.create
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowCreateNode)
                        } else {
                            composer.useNode()
                        }
                        ComposeStateFactory.update(composer, rowPolicy, NodeFactory.setMeasurePolicy)
                        ComposeStateFactory.update(composer, rowLocals, NodeFactory.setLocals)
                        ComposeStateFactory.update(composer, rowKeyHash, NodeFactory.setKeyHash)
                        ComposeStateFactory.applyCheck(composer, NodeFactory.attachCheck)
                        ComposeStateFactory.update(composer, rowModifier, NodeFactory.setModifier)
                        composer.startReplaceGroup(1066874583)
                        // Colors are spread over the columns by index
                        val columnItems = colors.filterIndexed { index, _ -> index % columns == column }
                        for (entity in columnItems) {
                            // `or` rather than `||` makes both checks run on every pass; the
                            // stored click action is rebuilt only when the view model instance or
                            // the entity changed, or when nothing is stored yet (the EMPTY
                            // sentinel).
                            val argsChanged = composer.changedInstance(viewModel) or composer.changed(entity)
                            var onClick: Any? = composer.rememberedValue()
                            if (argsChanged || onClick === ComposerSentinels.EMPTY) {
                                // Selection action for a color uses code 1; the category chips in
                                // kind 4 build the same action with code 0.
                                onClick = EntitySelectAction(viewModel, entity, 1)
                                composer.updateRememberedValue(onClick)
                            }
                            CategoryComposables.colorSwatch(entity, onClick as () -> Unit, composer, 0)
                        }
                        // end(false) closes this row's keyed swatch group and end(true) closes the
                        // row node.
                        composer.end(false)
                        composer.end(true)
                    }
                    // Three groups are still open here (the keyed group around the rows, the grid
                    // node and the section node), and the three flags line up with them in that
                    // order.
                    PathFactory.closeGroups(composer, false, true, true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = 12f
                    // Column holding the header and the pager 12 apart; the same spacing is reused
                    // between pager items below.
                    val columnPolicy = LayoutModifiers.columnPolicy(Arrangements.spacedBy(spacing), Alignment.start, composer, 6)
                    val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val locals = composer.currentLocalMap()
                    val modifier = ModifierHelper.materialize(composer, AppTheme.empty)
                    val createNode = NodeFactory.create
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    ComposeStateFactory.update(composer, columnPolicy, NodeFactory.setMeasurePolicy)
                    ComposeStateFactory.update(composer, locals, NodeFactory.setLocals)
                    ComposeStateFactory.update(composer, keyHash, NodeFactory.setKeyHash)
                    ComposeStateFactory.applyCheck(composer, NodeFactory.attachCheck)
                    ComposeStateFactory.update(composer, modifier, NodeFactory.setModifier)
                    val title = LocalizedStrings.resolve("categories", emptyArray(), composer)
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var onBrowse: Any? = composer.rememberedValue()
                    val empty = ComposerSentinels.EMPTY
                    if (viewModelChanged || onBrowse === empty) {
                        // A bound reference to browseCategories is stored so the header receives
                        // the same function object across passes while the view model instance
                        // stays the same.
                        val browse = viewModel::browseCategories
                        composer.updateRememberedValue(browse)
                        onBrowse = browse
                    }
                    // This header gets the browse action, which makes it the only header in this
                    // file with a click target.
                    CategoryComposables.sectionHeader(title, onBrowse as KFunction0<Unit>, composer, 0, 0)
                    val contentPadding = Modifiers.paddingValues(2f, 18f)
                    val itemSpacing = Arrangements.spacedBy(spacing)
                    // The pager content depends on both uiState and viewModel, so a change in
                    // either builds a new CategoryListContent; otherwise the stored one is reused.
                    val argsChanged = composer.changed(uiState) or composer.changedInstance(viewModel)
                    var rowContent: Any? = composer.rememberedValue()
                    if (argsChanged || rowContent === empty) {
                        rowContent = CategoryListContent(uiState, viewModel, 0)
                        composer.updateRememberedValue(rowContent)
                    }
                    // The stored content becomes the pager's item builder, together with the
                    // padding values and item spacing set just above.
                    PagerKt.VerticalPager(null, null, contentPadding, itemSpacing, null, null, false, null, rowContent as Function1<LazyRowScope, Unit>, composer as h1.h0_2, 24960, 491)
                    // Closes the column node opened at the top of this branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val emptyModifier = AppTheme.empty
                    // Padded full-width container whose children are centered along both axes by
                    // the policy below.
                    val fillWidth = Modifiers.padding(SizeModifiers.fillMaxWidth(emptyModifier, 1.0f), 18f, 0.0f, 2)
                    val contentAlignment = Alignment.centerHorizontally
                    val columnPolicy = LayoutModifiers.columnPolicy(Arrangements.center, contentAlignment, composer, 48)
                    val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val locals = composer.currentLocalMap()
                    val modifier = ModifierHelper.materialize(composer, fillWidth)
                    val createNode = NodeFactory.create
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    ComposeStateFactory.update(composer, columnPolicy, NodeFactory.setMeasurePolicy)
                    ComposeStateFactory.update(composer, locals, NodeFactory.setLocals)
                    ComposeStateFactory.update(composer, keyHash, NodeFactory.setKeyHash)
                    ComposeStateFactory.applyCheck(composer, NodeFactory.attachCheck)
                    ComposeStateFactory.update(composer, modifier, NodeFactory.setModifier)
                    // uiState is read once into a local so the loading and error checks below read
                    // the same object.
                    val state = uiState
                    // The progress indicator shows while loading or while the next albums load. Each
                    // case opens a replace group under its own key, and the shared end(false)
                    // after it closes whichever one was opened.
                    if (!state.loading && !state.loadingAlbums) {
                        composer.startReplaceGroup(1447791970)
                    } else {
                        composer.startReplaceGroup(1432174831)
                        // Spinner sized 28.
                        BottomSheetWidget.progressIndicator(SizeModifiers.size(emptyModifier, 28f), 0L, 0.0f, 0L, 0, 0.0f, composer, 6, 62)
                    }
                    composer.end(false)
                    val error = state.error
                    // With no error, an empty keyed group is still opened and closed, so both
                    // outcomes occupy one group at this position.
                    if (error == null) {
                        composer.startReplaceGroup(1447825604)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1447825605)
                        // The error text is shown as it is, with no style argument.
                        TextWidget.text(error, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                        val viewModelChanged = composer.changedInstance(viewModel)
                        var onRetry: Any? = composer.rememberedValue()
                        if (viewModelChanged || onRetry === ComposerSentinels.EMPTY) {
                            // Retry action built with code 4; the default branch builds the same
                            // action type with code 3 and a different button content.
                            onRetry = ViewModelAction(viewModel, 4)
                            composer.updateRememberedValue(onRetry)
                        }
                        // The button label comes from retryButtonContent rather than from a text
                        // argument.
                        ButtonWidgets.textButton(onRetry as () -> Unit, null, false, null, null, null, BrowseComposables.retryButtonContent, composer, 805306368, 510)
                        composer.end(false)
                    }
                    // Closes the status column node.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Padded column with 12 between the title and the flow of colors.
                    val padded = Modifiers.padding(AppTheme.empty, 18f, 0.0f, 2)
                    val columnPolicy = LayoutModifiers.columnPolicy(Arrangements.spacedBy(12f), Alignment.start, composer, 6)
                    val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val locals = composer.currentLocalMap()
                    val modifier = ModifierHelper.materialize(composer, padded)
                    val createNode = NodeFactory.create
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    ComposeStateFactory.update(composer, columnPolicy, NodeFactory.setMeasurePolicy)
                    ComposeStateFactory.update(composer, locals, NodeFactory.setLocals)
                    ComposeStateFactory.update(composer, keyHash, NodeFactory.setKeyHash)
                    ComposeStateFactory.applyCheck(composer, NodeFactory.attachCheck)
                    ComposeStateFactory.update(composer, modifier, NodeFactory.setModifier)
                    // Title styled with sectionTitle from the typography read through the
                    // composition locals.
                    TextWidget.text(LocalizedStrings.resolve("colors", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, (composer.consume(TypographyLocals.typography) as AppTypography).sectionTitle, composer, 0, 0, 131070)
                    // Same fallback as branch 0: an empty second catalog part becomes the default
                    // colors.
                    val colors = (uiState.catalog.second as Collection<BrowseEntity>).ifEmpty { WallpaperRepository.defaultColors } as List<BrowseEntity>
                    val spacing = 8f
                    // Items wrap onto new lines with 8 between them in both directions; the colors
                    // are drawn through ListContent, wrapped by rememberLambda under a fixed key.
                    Modifiers.flowRow(null, Arrangements.spacedBy(spacing), Arrangements.spacedBy(spacing), null, 0, 0,
                        ComposableLambdaHelper.rememberLambda(-473455233, ListContent(4, colors, viewModel), composer), composer, 1573296, 57)
                    // Closes the column node.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val emptyModifier = AppTheme.empty
                    val padded = Modifiers.padding(emptyModifier, 18f, 0.0f, 2)
                    val columnPolicy = LayoutModifiers.columnPolicy(Arrangements.spacedBy(12f), Alignment.start, composer, 6)
                    val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val locals = composer.currentLocalMap()
                    val modifier = ModifierHelper.materialize(composer, padded)
                    val createNode = NodeFactory.create
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    ComposeStateFactory.update(composer, columnPolicy, NodeFactory.setMeasurePolicy)
                    ComposeStateFactory.update(composer, locals, NodeFactory.setLocals)
                    ComposeStateFactory.update(composer, keyHash, NodeFactory.setKeyHash)
                    ComposeStateFactory.applyCheck(composer, NodeFactory.attachCheck)
                    ComposeStateFactory.update(composer, modifier, NodeFactory.setModifier)
                    TextWidget.text(LocalizedStrings.resolve("categories", emptyArray(), composer), null, 0L, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, (composer.consume(TypographyLocals.typography) as AppTypography).sectionTitle, composer, 0, 0, 131070)
                    // Keyed group around all category rows, closed by the end(false) after the
                    // loop.
                    composer.startReplaceGroup(-859422465)
                    val state = uiState
                    // Categories are laid out two per row
                    val rows = (state.catalog.first as Iterable<BrowseEntity>).chunked(2)
                    for (row in rows) {
                        val rowPolicy = RowLayouts.rowPolicy(Arrangements.spacedBy(10f), Alignment.top, composer, 6)
                        val rowKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                        val rowLocals = composer.currentLocalMap()
                        val rowModifier = ModifierHelper.materialize(composer, emptyModifier)
                        val rowCreateNode = NodeFactory.create
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowCreateNode)
                        } else {
                            composer.useNode()
                        }
                        ComposeStateFactory.update(composer, rowPolicy, NodeFactory.setMeasurePolicy)
                        ComposeStateFactory.update(composer, rowLocals, NodeFactory.setLocals)
                        ComposeStateFactory.update(composer, rowKeyHash, NodeFactory.setKeyHash)
                        ComposeStateFactory.applyCheck(composer, NodeFactory.attachCheck)
                        ComposeStateFactory.update(composer, rowModifier, NodeFactory.setModifier)
                        composer.startReplaceGroup(-1774079743)
                        for (entity in row) {
                            // Each chip takes weight 1, so the chips in a row share its width
                            // equally.
                            val weighted = WeightModifiers.weight(1.0f)
                            // A chip counts as selected when its id equals the category id of the
                            // current filter.
                            val selected = state.filter.categoryId == entity.id
                            val argsChanged = composer.changedInstance(viewModel) or composer.changed(entity)
                            var onClick: Any? = composer.rememberedValue()
                            if (argsChanged || onClick === ComposerSentinels.EMPTY) {
                                // Selection action with code 0, stored per entity in the same way
                                // as the color swatches.
                                onClick = EntitySelectAction(viewModel, entity, 0)
                                composer.updateRememberedValue(onClick)
                            }
                            CategoryComposables.categoryChip(entity, weighted, selected, onClick as () -> Unit, composer, 0, 0)
                        }
                        composer.end(false)
                        composer.startReplaceGroup(-1774068068)
                        // Fill the rest of an incomplete row with empty space
                        val emptySlots = 2 - row.size
                        for (i in 0 until emptySlots) {
                            Modifiers.spacer(composer, WeightModifiers.weight(1.0f))
                        }
                        composer.end(false)
                        // Closes this row's node after its chip and spacer groups.
                        composer.end(true)
                    }
                    // end(false) closes the keyed group around the rows and end(true) the outer
                    // column node.
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Same status layout as branch 2, differing only in its group keys, the retry
                // action code and the button content.
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val emptyModifier = AppTheme.empty
                    val fillWidth = Modifiers.padding(SizeModifiers.fillMaxWidth(emptyModifier, 1.0f), 18f, 0.0f, 2)
                    val contentAlignment = Alignment.centerHorizontally
                    val columnPolicy = LayoutModifiers.columnPolicy(Arrangements.center, contentAlignment, composer, 48)
                    val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val locals = composer.currentLocalMap()
                    val modifier = ModifierHelper.materialize(composer, fillWidth)
                    val createNode = NodeFactory.create
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    ComposeStateFactory.update(composer, columnPolicy, NodeFactory.setMeasurePolicy)
                    ComposeStateFactory.update(composer, locals, NodeFactory.setLocals)
                    ComposeStateFactory.update(composer, keyHash, NodeFactory.setKeyHash)
                    ComposeStateFactory.applyCheck(composer, NodeFactory.attachCheck)
                    ComposeStateFactory.update(composer, modifier, NodeFactory.setModifier)
                    val state = uiState
                    if (!state.loading && !state.loadingAlbums) {
                        composer.startReplaceGroup(32807839)
                    } else {
                        composer.startReplaceGroup(1802172178)
                        BottomSheetWidget.progressIndicator(SizeModifiers.size(emptyModifier, 28f), 0L, 0.0f, 0L, 0, 0.0f, composer, 6, 62)
                    }
                    composer.end(false)
                    val error = state.error
                    if (error == null) {
                        composer.startReplaceGroup(32841473)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(32841474)
                        TextWidget.text(error, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                        val viewModelChanged = composer.changedInstance(viewModel)
                        var onRetry: Any? = composer.rememberedValue()
                        if (viewModelChanged || onRetry === ComposerSentinels.EMPTY) {
                            // Action built with code 3 and paired with reloadButtonContent.
                            onRetry = ViewModelAction(viewModel, 3)
                            composer.updateRememberedValue(onRetry)
                        }
                        ButtonWidgets.textButton(onRetry as () -> Unit, null, false, null, null, null, BrowseComposables.reloadButtonContent, composer, 805306368, 510)
                        composer.end(false)
                    }
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch returns Unit; its work is done through the composer calls.
        return Unit
    }
}
