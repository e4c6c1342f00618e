/*
 * Acts as one ComposeFunction2 behind many different UI lambdas. The Int kind picks a branch in
 * invoke, and the three untyped fields carry that branch's captured values, which are cast only
 * when the branch runs. Kind 0 is a scroll step: it feeds a delta into a ScrollDispatch and
 * records how much of it was consumed. Every other kind is a composable body that takes a Composer
 * and a changed-flags Int. Some bodies forward straight to screen functions. Others build layout
 * nodes inline, keep click and value callbacks in composer slots, and skip their group when the
 * composer reports nothing to redo.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import accessibility.SemanticRole
import app.ui3.ImageWidget
import components.ScreenHelpers
import controls.ControlState
import core.ValueSource
import core.VoidResult
import functions.ClickAction
import functions.ComposeFunction2
import functions.ComposeFunction3
import functions.ValueCallback
import graphics.BitmapImage
import widget.WidgetKind
import widget.WidgetScreens
import widget.WidgetSettings
import lambdas.ComposableLambda
import lambdas.ComposableLambdaHelper
import layouts.Arrangements
import layouts.BoxLayouts
import layouts.ColumnLayouts
import layouts.FillModifiers
import layouts.LayoutWidgets
import layouts.RowLayouts
import measure.ContentScale
import measure.SizeModifiers
import app.wallpaper5.AccountState
import app.wallpaper5.CreationProject
import app.wallpaper5.GenerationEntry
import app.wallpaper5.GenerationStore
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperCollection
import app.wallpaper5.WallpaperEdit
import model.WallpaperEntryHolder
import modifiers.Alignment
import modifiers.AppTheme
import modifiers.Modifier2
import modifiers.ModifierHelper
import nodes.UiNodeSetters
import cyvinix.wallpaper.one4wall.R
import app.wallpaper3.ResourceStrings
import app.dispatch2.ComposeStateFactory
import app.dispatch2.Composer
import app.dispatch2.Composer2
import app.dispatch2.MutableState2
import runtime.ReadableState
import app.ui4.CreationController
import screens.CreationEntryClick
import screens.CreationLambdas
import screens.NodeHelpers
import screens.PaywallModel
import screens.PaywallPlanAction
import app.ui4.PaywallScreensKt
import screens.PersonalPaywallScreens
import screens.StateContentLambda
import app.ui4.WallpaperCatalogViewModel
import selection.ToggleModifiers
import semantics.ModifierUtils
import app.ui2.BottomSheetWidget
import widgets.CheckboxWidgets
import widgets.TextFields
import widgets.TextWidgets
import app.ui2.WallpaperDownloader

/**
 * Shared body for several composable lambdas; [kind] selects which one runs.
 */
class CreationScreenLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : ComposeFunction2 {

    /**
     * Secondary constructor that moves kind to the front and forwards first, second and third
     * unchanged to the primary constructor.
     */
    constructor(first: Any?, second: Any?, third: ValueSource?, flags: Int, kind: Int) : this(kind, first, second, third)

    /**
     * Runs the branch chosen by kind. input is a Float for kind 0 and a Composer for every other
     * kind. extra is read as the changed-flags Int only by the inline bodies; the forwarding
     * branches pass fixed flags from ComposeStateFactory.updateFlags instead. A field whose type
     * does not match its kind throws ClassCastException at the cast. Any kind outside 0 to 15,
     * including negative values, falls through to the widget editor in the else branch.
     */
    override fun invoke(input: Any?, extra: Any?): Any? {
        when (kind) {
            0 -> {
                // offset.a holds the amount already consumed by earlier calls. It is read before
                // the scroll and raised afterwards, so it must persist across invocations of this
                // same instance.
                val offset = first as kotlin.jvm.internal.x_2
                val controller = second as ScrollFlingController
                val dispatch = third as ScrollDispatch
                // The delta arrives boxed as Any?, so a non-Float input throws at this cast rather
                // than being converted.
                val delta = input as Float
                // Only the part of delta that offset.a has not yet recorded is scrolled. For
                // example, with input 30 and offset.a at 10, the remaining 20 goes through
                // applyDirection and asOffset before it is dispatched.
                val scrollOffset = controller.asOffset(controller.applyDirection(delta - offset.a))
                val target = dispatch.controller
                // The scroll is performed on dispatch.controller with its own scrollScope, not on
                // the local controller. The consumed result is converted back to a Float and
                // passed through applyDirection again, so it is in the same terms as delta.
                val consumed = controller.applyDirection(
                    controller.offsetToFloat(target.performScroll(target.scrollScope, scrollOffset, 1))
                )
                // Accumulating the consumed amount makes the next call scroll only the new
                // remainder. Continuing the example, if 15 of the 20 was consumed, offset.a
                // becomes 25 and a later input of 30 would try to scroll 5.
                offset.a += consumed
            }

            // Forwards to the downloader sheet with fixed flags from updateFlags. The caller's
            // extra value is not read in this branch.
            1 -> BottomSheetWidget.downloaderSheet(
                first as WallpaperDownloader,
                second as Modifier2,
                third as ComposeFunction3,
                input as Composer,
                ComposeStateFactory.updateFlags(7)
            )

            // Forwards to the shared container helper with the modifier, control state and content
            // lambda, again ignoring extra.
            2 -> ScreenHelpers.container(
                first as Modifier2,
                second as ControlState,
                third as ComposableLambda,
                input as Composer,
                ComposeStateFactory.updateFlags(385)
            )

            // Composes a box whose size changes are reported into sizeState, then places content
            // inside it.
            3 -> {
                val modifier = first as Modifier2
                val sizeState = second as MutableState2
                val content = third as ComposableLambda
                val composer = input as Composer
                val changed = extra as Int
                // The lowest bit of changed and whether the low two bits differ from 2 decide
                // whether to compose. For example, changed 2 passes 0 and false, changed 3 passes
                // 1 and true. When shouldRun returns false the whole group is skipped.
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // The size callback is created only while its slot is still EMPTY. Later
                    // passes reuse the stored StateCallback even if a different sizeState object
                    // arrives.
                    var sizeCallback = composer.cachedValue()
                    if (sizeCallback === Composer2.EMPTY) {
                        sizeCallback = StateCallback(sizeState, 8)
                        composer.storeValue(sizeCallback)
                    }
                    // The size-change modifier wraps the caller's modifier, so size reports cover
                    // whatever that modifier already sizes.
                    val sizedModifier = SizeModifiers.onSizeChange(modifier, sizeCallback as ValueCallback)
                    // Children are aligned at the top start of the box. The second argument is
                    // passed as true here, but as false in the box that kind 14 builds.
                    val measurePolicy = BoxLayouts.boxPolicy(Alignment.topStart, true)
                    // The composer's long key hash is folded to an Int with Long.hashCode, which
                    // XORs the high and low halves, so that the node setter can store it.
                    val keyHash = java.lang.Long.hashCode(composer.keyHash)
                    val locals = composer.localMap()
                    val materialized = ModifierHelper.materialize(composer, sizedModifier)
                    val factory = UiNodeSetters.factory
                    // Create the layout node on first composition, reuse it afterwards
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    // Policy, locals, key hash, the deferred modifier step and finally the
                    // materialized modifier are applied in this order. All the other inline node
                    // builders in this class use the same sequence.
                    ComposeStateFactory.set(composer, measurePolicy, UiNodeSetters.setMeasurePolicy)
                    ComposeStateFactory.set(composer, locals, UiNodeSetters.setLocals)
                    ComposeStateFactory.set(composer, keyHash, UiNodeSetters.setKeyHash)
                    ComposeStateFactory.applyDeferred(composer, UiNodeSetters.applyDeferredModifier)
                    ComposeStateFactory.set(composer, materialized, UiNodeSetters.setModifier)
                    // Content is invoked with changed 0 inside the open node, so anything it emits
                    // becomes a child of this box.
                    content.invoke(composer, 0)
                    // Closes the node opened by startNode. Without this call the composer's groups
                    // would stay unbalanced for everything composed afterwards.
                    composer.closeGroup(true)
                } else {
                    composer.skipGroup()
                }
            }

            // Forwards to the personal paywall entry card for one wallpaper entry with its click
            // action.
            4 -> PersonalPaywallScreens.entryCard(
                first as WallpaperEntryHolder,
                second as Wallpaper,
                third as ClickAction,
                input as Composer,
                ComposeStateFactory.updateFlags(1)
            )

            // Forwards to the catalog section with the wallpaper, view model and click action.
            5 -> PersonalPaywallScreens.catalogSection(
                first as Wallpaper,
                second as WallpaperCatalogViewModel,
                third as ClickAction,
                input as Composer,
                ComposeStateFactory.updateFlags(385)
            )

            // Forwards a text entry that shows the given string, with a click action and a value
            // callback.
            6 -> PersonalPaywallScreens.textEntry(
                first as String,
                second as ClickAction,
                third as ValueCallback,
                input as Composer,
                ComposeStateFactory.updateFlags(49)
            )

            // Composes a button whose click runs a StateSetterLambda built from the view model,
            // the collection and the navigate state.
            7 -> {
                val viewModel = first as WallpaperCatalogViewModel
                val state = second as WallpaperCollection
                val navigate = third as MutableState2
                val composer = input as Composer
                val changed = extra as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // Using or rather than || means both instanceChanged checks run on every pass,
                    // so the composer sees the same calls in the same order whether or not the
                    // first one reports a change.
                    val key = composer.instanceChanged(viewModel) or composer.instanceChanged(state)
                    var callback = composer.cachedValue()
                    // The callback is rebuilt when either key object changed or the slot is still
                    // EMPTY. navigate is not part of the key, so a new navigate state alone keeps
                    // the old callback.
                    if (key || callback === Composer2.EMPTY) {
                        callback = StateSetterLambda(16, viewModel, state, navigate)
                        composer.storeValue(callback)
                    }
                    // The button's label comes from the fixed
                    // CreationLambdas.catalogButtonContent. Only the click action varies with the
                    // captured values.
                    BottomSheetWidget.button(
                        callback as ClickAction,
                        null,
                        false,
                        null,
                        null,
                        null,
                        CreationLambdas.catalogButtonContent,
                        composer,
                        805306368,
                        510
                    )
                } else {
                    composer.skipGroup()
                }
            }

            // Same shape as kind 7, but for a creation controller and project, with a
            // StateSetterLambda of a different kind and the project button label.
            8 -> {
                val controller = first as CreationController
                val project = second as CreationProject
                val navigate = third as MutableState2
                val composer = input as Composer
                val changed = extra as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // As in kind 7, only the controller and project identities key the remembered
                    // callback, and navigate is left out.
                    val key = composer.instanceChanged(controller) or composer.instanceChanged(project)
                    var callback = composer.cachedValue()
                    if (key || callback === Composer2.EMPTY) {
                        callback = StateSetterLambda(17, controller, project, navigate)
                        composer.storeValue(callback)
                    }
                    BottomSheetWidget.button(
                        callback as ClickAction,
                        null,
                        false,
                        null,
                        null,
                        null,
                        CreationLambdas.projectButtonContent,
                        composer,
                        805306368,
                        510
                    )
                } else {
                    composer.skipGroup()
                }
            }

            // Forwards to the project editor with a value callback for edits.
            9 -> PersonalPaywallScreens.projectEditor(
                first as CreationController,
                second as CreationProject,
                third as ValueCallback,
                input as Composer,
                ComposeStateFactory.updateFlags(1)
            )

            // Composes a vertically scrolling column that holds a text field, a flow row and a
            // toggleable row with a checkbox and a label for the bold option.
            10 -> {
                val text = first as MutableState2
                val boldEnabled = second as MutableState2
                val boldDialogVisible = third as MutableState2
                val composer = input as Composer
                val changed = extra as Int
                // Same skip test as the other inline bodies, computed ahead of time into named
                // values.
                val shouldRender = (changed and 3) != 2
                val forced = changed and 1
                val applier = composer.applier
                if (composer.shouldRun(forced, shouldRender)) {
                    // The scroll state comes from the composer, so it survives recomposition and
                    // keeps the column's scroll position.
                    val scrollState = ImageWidget.rememberScroll(composer)
                    val base = AppTheme.base
                    val modifier = ImageWidget.verticalScroll(base, scrollState, true)
                    // The column stacks children from the top and aligns them to the horizontal
                    // start.
                    val measurePolicy = ColumnLayouts.columnPolicy(Arrangements.top, Alignment.horizontalStart, composer, 0)
                    val keyHash = java.lang.Long.hashCode(composer.keyHash)
                    val locals = composer.localMap()
                    val materialized = ModifierHelper.materialize(composer, modifier)
                    val factory = UiNodeSetters.factory
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    // The node setters are held in locals because the nested row below applies the
                    // same ones to its own node.
                    val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                    ComposeStateFactory.set(composer, measurePolicy, setMeasurePolicy)
                    val setLocals = UiNodeSetters.setLocals
                    ComposeStateFactory.set(composer, locals, setLocals)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    ComposeStateFactory.set(composer, keyHash, setKeyHash)
                    val applyDeferredModifier = UiNodeSetters.applyDeferredModifier
                    ComposeStateFactory.applyDeferred(composer, applyDeferredModifier)
                    val setModifier = UiNodeSetters.setModifier
                    ComposeStateFactory.set(composer, materialized, setModifier)

                    // The field shows the current text state, and the remembered callback writes
                    // edits back into that same state.
                    val value = text.value as String
                    val inputModifier = ModifierUtils.testTag(FillModifiers.fillWidth(base, 1.0f), "creation-text-input")
                    // Unlike kinds 7 and 8, these callbacks are keyed with valueChanged on the
                    // state object itself, so passing a different MutableState2 rebuilds them.
                    val textChanged = composer.valueChanged(text)
                    var onTextChange = composer.cachedValue()
                    val empty = Composer2.EMPTY
                    if (textChanged || onTextChange === empty) {
                        onTextChange = StateCallback(text, 18)
                        composer.storeValue(onTextChange)
                    }
                    TextFields.textField(
                        value, onTextChange as ValueCallback, inputModifier, false, null, null, null, null, null,
                        null, null, null, false, 5, 2, null, null, composer, 384, 905969664, 7602168
                    )
                    // The flow row spaces its items by 8. Its content is a StateContentLambda that
                    // captures boldDialogVisible, which this body does not otherwise read.
                    LayoutWidgets.flowRow(
                        null,
                        Arrangements.spaced(8),
                        null,
                        null,
                        0,
                        0,
                        ComposableLambdaHelper.composableLambda(133702669, StateContentLambda(boldDialogVisible, 5), composer),
                        composer,
                        1572912,
                        61
                    )

                    // The full-width bold row carries its own test tag, separate from the text
                    // input's tag.
                    val boldModifier = ModifierUtils.testTag(FillModifiers.fillWidth(base, 1.0f), "creation-text-bold")
                    val boldChecked = boldEnabled.value as Boolean
                    val role = SemanticRole(1)
                    val boldChanged = composer.valueChanged(boldEnabled)
                    var onBoldChange = composer.cachedValue()
                    if (boldChanged || onBoldChange === empty) {
                        onBoldChange = StateCallback(boldEnabled, 19)
                        composer.storeValue(onBoldChange)
                    }
                    // The whole row is made toggleable with the remembered callback. The checkbox
                    // inside receives a null change handler, so taps on the row, not on the
                    // checkbox itself, change boldEnabled.
                    val toggleModifier = ToggleModifiers.toggleable(
                        boldModifier, boldChecked, false, role, onBoldChange as ValueCallback, 10
                    )
                    val verticalAlignment = Alignment.verticalCenter
                    // The row lays out from the start and centres its children vertically.
                    val rowPolicy = RowLayouts.rowPolicy(Arrangements.start, verticalAlignment, composer, 48)
                    val rowKeyHash = java.lang.Long.hashCode(composer.keyHash)
                    val rowLocals = composer.localMap()
                    val rowModifier = ModifierHelper.materialize(composer, toggleModifier)
                    // The row is a second node nested inside the still-open column, built with the
                    // same factory and create-or-reuse choice.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    ComposeStateFactory.set(composer, rowPolicy, setMeasurePolicy)
                    ComposeStateFactory.set(composer, rowLocals, setLocals)
                    // The row hands its key hash, the shared key-hash setter and the
                    // deferred-modifier applier to NodeHelpers.setKeyHash in a single call.
                    NodeHelpers.setKeyHash(rowKeyHash, composer, setKeyHash, composer, applyDeferredModifier)
                    ComposeStateFactory.set(composer, rowModifier, setModifier)
                    // The checkbox reads boldEnabled again, so it shows the same value the toggle
                    // modifier was given.
                    CheckboxWidgets.checkbox(boldEnabled.value as Boolean, null, false, null, composer, 48)
                    TextWidgets.text(
                        ResourceStrings.load(R.string.creation_bold, composer), null, 0L, 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                    // Closes the row node.
                    composer.closeGroup(true)
                    // Closes the column node. These two calls must stay in this order to match the
                    // two startNode calls.
                    composer.closeGroup(true)
                } else {
                    composer.skipGroup()
                }
            }

            // Composes a button whose click runs a CreationEntryClick for the given entry string.
            11 -> {
                val controller = first as CreationController
                val entry = second as String
                val navigate = third as MutableState2
                val composer = input as Composer
                val changed = extra as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // Here navigate is part of the key together with the controller's identity and
                    // the entry's value, so a change to any of them replaces the
                    // CreationEntryClick.
                    val key = composer.instanceChanged(controller) or composer.valueChanged(entry) or
                        composer.valueChanged(navigate)
                    var callback = composer.cachedValue()
                    if (key || callback === Composer2.EMPTY) {
                        callback = CreationEntryClick(controller, entry, navigate)
                        composer.storeValue(callback)
                    }
                    BottomSheetWidget.button(
                        callback as ClickAction,
                        null,
                        false,
                        null,
                        null,
                        null,
                        CreationLambdas.entryButtonContent,
                        composer,
                        805306368,
                        510
                    )
                } else {
                    composer.skipGroup()
                }
            }

            // Composes a generation button whose click is a StateSetterLambda built from the
            // store, the entry and the navigate action.
            12 -> {
                val store = first as GenerationStore
                val entry = second as GenerationEntry
                val navigate = third as ClickAction
                val composer = input as Composer
                val changed = extra as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // The store is compared by identity, while the entry and the navigate action
                    // are compared with valueChanged.
                    val key = composer.instanceChanged(store) or composer.valueChanged(entry) or
                        composer.valueChanged(navigate)
                    var callback = composer.cachedValue()
                    if (key || callback === Composer2.EMPTY) {
                        callback = StateSetterLambda(23, store, entry, navigate)
                        composer.storeValue(callback)
                    }
                    BottomSheetWidget.button(
                        callback as ClickAction,
                        null,
                        false,
                        null,
                        null,
                        null,
                        CreationLambdas.generationButtonContent,
                        composer,
                        805306368,
                        510
                    )
                } else {
                    composer.skipGroup()
                }
            }

            // Composes the plan cards with three remembered purchase actions built from the
            // context and the view model.
            13 -> {
                val context = first as Context
                val viewModel = second as WallpaperCatalogViewModel
                val account = third as AccountState
                val composer = input as Composer
                val changed = extra as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // Each of the three actions sits in its own slot and is read in a fixed order.
                    // Each is rebuilt when the context or the view model changes, or when its slot
                    // is EMPTY.
                    val key = composer.instanceChanged(context) or composer.instanceChanged(viewModel)
                    var weekly = composer.cachedValue()
                    val empty = Composer2.EMPTY
                    if (key || weekly === empty) {
                        weekly = PaywallPlanAction(context, viewModel, 2)
                        composer.storeValue(weekly)
                    }
                    // The three PaywallPlanAction instances differ only in the final Int they are
                    // built with.
                    val weeklyAction = weekly as ClickAction
                    val key2 = composer.instanceChanged(context) or composer.instanceChanged(viewModel)
                    var monthly = composer.cachedValue()
                    if (key2 || monthly === empty) {
                        monthly = PaywallPlanAction(context, viewModel, 3)
                        composer.storeValue(monthly)
                    }
                    val monthlyAction = monthly as ClickAction
                    val key3 = composer.instanceChanged(context) or composer.instanceChanged(viewModel)
                    var yearly = composer.cachedValue()
                    if (key3 || yearly === empty) {
                        yearly = PaywallPlanAction(context, viewModel, 4)
                        composer.storeValue(yearly)
                    }
                    // The last Boolean is computed from account.active on every pass. The account
                    // is not part of any callback key.
                    PersonalPaywallScreens.planCards(
                        weeklyAction,
                        monthlyAction,
                        yearly as ClickAction,
                        !account.active,
                        composer,
                        0
                    )
                } else {
                    composer.skipGroup()
                }
            }

            // Shows either the paywall or the bundled wallpaper list, then a padded box holding a
            // progress indicator below it.
            14 -> {
                val paywallState = first as PaywallModel?
                val bundled = second as List<*>
                val current = third as Wallpaper
                val composer = input as Composer
                val changed = extra as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // The two branches open groups with different keys, so switching between
                    // paywall and list replaces the content instead of reusing the other branch's
                    // slots.
                    if (paywallState != null) {
                        composer.startGroup(-232119234)
                        PaywallScreensKt.paywall(paywallState, composer, 0)
                    } else {
                        composer.startGroup(-232118079)
                        PaywallScreensKt.wallpaperList(bundled, current, false, composer, 384)
                    }
                    // Closes whichever branch group was opened. The progress box below is composed
                    // in both cases.
                    composer.closeGroup(false)
                    // The box fills the width and is padded with 24 and 16 around its content.
                    val padding = LayoutWidgets.padding(FillModifiers.fillWidth(AppTheme.base, 1.0f), 24, 16)
                    val rootMeasurePolicy = BoxLayouts.boxPolicy(Alignment.topStart, false)
                    val rootKeyHash = java.lang.Long.hashCode(composer.keyHash)
                    val rootLocals = composer.localMap()
                    val rootModifier = ModifierHelper.materialize(composer, padding)
                    val factory = UiNodeSetters.factory
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    ComposeStateFactory.set(composer, rootMeasurePolicy, UiNodeSetters.setMeasurePolicy)
                    ComposeStateFactory.set(composer, rootLocals, UiNodeSetters.setLocals)
                    ComposeStateFactory.set(composer, rootKeyHash, UiNodeSetters.setKeyHash)
                    ComposeStateFactory.applyDeferred(composer, UiNodeSetters.applyDeferredModifier)
                    ComposeStateFactory.set(composer, rootModifier, UiNodeSetters.setModifier)
                    // The progress call is the only child of the padded box.
                    PaywallScreensKt.progress(0, true, 0, composer, 48, 5)
                    composer.closeGroup(true)
                } else {
                    composer.skipGroup()
                }
            }

            // Shows the finished preview bitmap when one is available, and otherwise draws a live
            // preview from the wallpaper and its edit result.
            15 -> {
                val wallpaper = first as Wallpaper
                val result = second as WallpaperEdit
                val preview: ReadableState = third as MutableState2
                val composer = input as Composer
                val changed = extra as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // The preview state may hold null, and a null bitmap selects the live-preview
                    // branch.
                    val previewBitmap = preview.value as Bitmap?
                    if (previewBitmap != null) {
                        // A ready bitmap fills the available size with crop scaling and is tagged
                        // for lookup.
                        composer.startGroup(756925016)
                        ImageWidget.image(
                            BitmapImage(previewBitmap),
                            null,
                            ModifierUtils.testTag(FillModifiers.fillSize, "destination-wallpaper-ready"),
                            ContentScale.crop,
                            composer,
                            25008
                        )
                        composer.closeGroup(false)
                    } else {
                        composer.startGroup(756930339)
                        // The live preview is built from the wallpaper's display data and state
                        // together with the background, foreground, texture, accent, shadow and
                        // highlight fields of the edit result.
                        PersonalPaywallScreens.wallpaperPreview(
                            wallpaper.displayData(),
                            result.background,
                            FillModifiers.fillSize,
                            result.foreground,
                            result.texture,
                            result.accent,
                            result.shadow,
                            result.highlight,
                            null,
                            600,
                            wallpaper.displayState,
                            null,
                            null,
                            composer,
                            805306752,
                            0,
                            6400
                        )
                        composer.closeGroup(false)
                    }
                } else {
                    // Skipping keeps the previously composed preview, whichever branch produced
                    // it.
                    composer.skipGroup()
                }
            }

            else -> WidgetScreens.widgetEditor(
                first as WidgetKind,
                second as WidgetSettings,
                third as ValueCallback,
                input as Composer,
                ComposeStateFactory.updateFlags(1)
            )
        }
        // Every branch, including the kind 0 scroll step, returns the same VoidResult.VALUE.
        // Callers get nothing back from the return value; the branches only have side effects.
        return VoidResult.VALUE
    }
}
