/*
 * A three-argument callback whose body is selected by variant and which works on the captured
 * object. The bodies do unrelated jobs: reporting a selection-handle drag, measuring a thumb with
 * a center alignment line, releasing a lock or permit, changing a text field's selection,
 * forwarding a cancellation, building an overlay modifier, and emitting text or a preview pane.
 * The composable bodies take the composer as p2 and change flags as p3, and skip their group when
 * the flags allow it. Remembered slots are compared with ComposerDefaults.empty to decide when to
 * create and store a value.
 */
package app.ui

import android.os.Build

import com.revenuecat.purchases.models.StoreProduct

import compare.Bounds
import components.PlaceBlock
import components.TextComponent
import components.ThumbAlignment
import components.ThumbLayout
import composition.ComposerDefaults
import composition.MutableValue
import composition.StateFactory
import composition.UiComposer
import draw.DrawModifiers
import errors.InvalidBranchException
import graphics.LayerModifiers
import imageloading.RemoteImage
import input.EditValue
import layout.MeasurableItem
import layout.MeasureContext
import layout.ScaleModes

import cyvinix.wallpaper.one4wall.R

import overlay.OverlayBlock
import platform.Locals
import pointer.InputChange
import screens.ComposeText
import screens.LayerBlock
import screens.PreviewPane
import screens.PreviewState
import screens.Strings
import selection.HandleDragTracker
import selection.HandleState
import shapes.ShapeDefaults
import sizing.ConstraintsScope
import sizing.RatioModifiers
import sizing.SizeModifiers
import sync.LockImpl
import sync.LockWaiter
import sync.PermitPool
import text.Ranges
import textfield.PositionLambda
import textfield.SelectionManager
import textfield.SelectionModes
import textfield.SizeLambda
import textinput.SelectionFieldNode
import ui.ModifierFactory
import ui.ModifierRoot
import ui.UiModifier
import unit.ConstraintsValue
import unit.DpValue
import unit.PixelSize
import unit.ScreenDensity
import app.wallpaper5.NewsItem
import wallpaper.Notice
import wallpaper.WallpaperTarget

/**
 * Three-argument lambda shared by several call sites; [variant] selects the body and
 * [captured] holds the value it works on.
 */
public class ContentLambda(
    public val captured: Any?,
    public val variant: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The waiter argument is dropped; this constructor always binds variant 2, so invoking the
     * lambda unlocks the given lock.
     */
    public constructor(lock: LockImpl, waiter: LockWaiter?) : this(lock, 2)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // rememberedValue returns this value for a slot that has never been stored, which variants
        // 6 and the last branch test before creating state.
        val empty = ComposerDefaults.empty
        when (variant) {
            0 -> {
                val tracker = captured as HandleDragTracker
                val change = p2 as InputChange
                // Only p2 is read; its position goes to the listener together with the drag
                // selection mode.
                tracker.listener.onDrag(change.position, SelectionModes.forDrag)
                return Unit
            }
            1 -> {
                val properties = captured as ThumbLayout
                val animationScope = p1 as MeasureContext
                val vector = (p2 as MeasurableItem).measure((p3 as ConstraintsValue).packed)
                val bounds = if (DpValue.isEqual(Float.NaN, Float.NaN)) {
                    if (properties.orientation === Orientation.Vertical) {
                        vector.width / 2
                    } else {
                        vector.height / 2
                    }
                } else {
                    animationScope.dpToPx(Float.NaN)
                }
                // The reported size is the measured child's size, and bounds is published as the
                // centerLine alignment line; for example a vertical 40 by 20 child on the first
                // path gives a line at 20.
                return animationScope.layout(
                    vector.width,
                    vector.height,
                    mapOf(ThumbAlignment.centerLine to bounds),
                    PlaceBlock(vector, 0),
                )
            }
            2 -> {
                val launcher = captured as LockImpl
                // The owner slot is cleared before unlock is called, so the lock is released with
                // no owner recorded.
                LockImpl.OWNER.set(launcher, null)
                launcher.unlock(null)
                return Unit
            }
            3 -> {
                val computation = captured as PermitPool
                computation.release()
                return Unit
            }
            4 -> {
                val selectable = captured as SelectionFieldNode
                val src = p1 as Int
                val dst = p2 as Int
                // When this flag is true the two offsets are used as given; when false each is
                // mapped through offsetMapping.toOriginal first.
                val inclusive = p3 as Boolean
                val s = if (inclusive) {
                    src
                } else {
                    selectable.offsetMapping.toOriginal(src)
                }
                val e = if (inclusive) {
                    dst
                } else {
                    selectable.offsetMapping.toOriginal(dst)
                }

                // A disabled field rejects every request before any range check.
                if (!selectable.isEnabled) {
                    return false
                }
                // The current selection packs its start in the high 32 bits and its end in the low
                // 32, so a range of 3 to 7 is stored as (3 shl 32) or 7; asking for the same range
                // changes nothing and returns false.
                if (s == (selectable.value.selection shr 32).toInt() &&
                    e == (selectable.value.selection and 0xffffffffL).toInt()
                ) {
                    return false
                }
                // Either end below zero or past the text length hides the toolbar, clears the
                // handles and rejects the request; with text of length 5, an end of 6 lands here.
                if (minOf(s, e) < 0 || maxOf(s, e) > selectable.value.text.content.length) {
                    selectable.manager.setToolbarVisible(false)
                    selectable.manager.setHandleState(HandleState.None)
                    return false
                }

                // Only a non-empty range reached through offset mapping enters selection mode; a
                // collapsed range or an unmapped request hides the toolbar and handles.
                if (!inclusive && s != e) {
                    selectable.manager.enterSelectionMode(true)
                } else {
                    selectable.manager.setToolbarVisible(false)
                    selectable.manager.setHandleState(HandleState.None)
                }

                // The new value keeps the same text and carries the packed range, with the third
                // argument left null.
                selectable.state.onValueChange.invoke(
                    EditValue(
                        selectable.value.text,
                        Ranges.pack(s, e),
                        null,
                    ),
                )
                // true reports that the selection was applied.
                return true
            }
            5 -> {
                val handler = captured as CancellationHandler
                val thrown = p1 as Throwable
                // Only the throwable in p1 is used; p2 and p3 are ignored.
                handler.invoke(thrown)
                return Unit
            }
            6 -> {
                val queue = captured as SelectionManager
                val modifier = p1 as UiModifier
                val composer = p2 as UiComposer
                composer.startGroup(1980580247)
                val density = composer.consume(Locals.density) as ScreenDensity
                // The size state starts at PixelSize(0L) and is created once, then shared by both
                // lambdas below.
                var sizeState = composer.rememberedValue()
                if (sizeState === empty) {
                    sizeState = StateFactory.mutableState(PixelSize(0L))
                    composer.updateRememberedValue(sizeState)
                }
                val size = sizeState as MutableValue
                val queueChanged = composer.changedInstance(queue)
                var position = composer.rememberedValue()
                // The position lambda is rebuilt when the SelectionManager instance changes or on
                // first use, so it does not keep reading an earlier manager.
                if (queueChanged || position === empty) {
                    position = PositionLambda(0, queue, size)
                    composer.updateRememberedValue(position)
                }
                val positionBlock = position as () -> Any?
                val densityChanged = composer.changed(density)
                var sizeUpdate = composer.rememberedValue()
                // The size-update lambda is rebuilt when the density changes, since it converts
                // using that density.
                if (densityChanged || sizeUpdate === empty) {
                    sizeUpdate = SizeLambda(density, size, 0)
                    composer.updateRememberedValue(sizeUpdate)
                }
                val snapshot = sizeUpdate as (Any?) -> Any?
                val finalModifier = ModifierFactory.composed(modifier, OverlayBlock(3, positionBlock, snapshot))
                // The group opened at the start of this body must be closed before the modifier is
                // returned.
                composer.endGroup(false)
                return finalModifier
            }
            7 -> {
                val space = captured as WallpaperTarget
                val composer = p2 as UiComposer
                val changed = p3 as Int
                // The change flags decide whether to emit the text or reuse the previous output by
                // skipping to the group end.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Ordinals 0, 1 and 2 pick the home_screen, lock_screen and both strings; any
                    // other ordinal throws InvalidBranchException.
                    val label = when (space.ordinal) {
                        0 -> "home_screen"
                        1 -> "lock_screen"
                        2 -> "both"
                        else -> throw InvalidBranchException(22, 0.toByte())
                    }
                    TextComponent.show(
                        Strings.localized(label, emptyArray<Pair<String, Any?>>(), composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val message = captured as Notice
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The notice text is shown as is, with no localized lookup.
                    TextComponent.show(
                        message.text,
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 2, 0,
                        null, composer, 0, 24576, 245758,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val product = captured as StoreProduct?
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val prefix = Strings.localized("buy", emptyArray<Pair<String, Any?>>(), composer)
                    // A null product or a product without a formatted price shows a dash, so the
                    // label reads the buy string, a dot separator, then the price or the dash.
                    val suffix = product?.price?.formatted ?: "—"
                    TextComponent.show(
                        ComposeText.concat(prefix, " · ", suffix),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val action = captured as NewsItem
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    var value = action.actionLabel
                    // A missing action label falls back to the news_check_it_out resource, read
                    // inside its own group.
                    if (value == null) {
                        value = ComposeText.groupedString(
                            composer,
                            -1938451958,
                            R.string.news_check_it_out,
                            composer,
                            false,
                        )
                    } else {
                        // The branch with a label still opens and closes an empty group, so both
                        // branches leave a group in the same place.
                        composer.startGroup(-1938452423)
                        composer.endGroup(false)
                    }
                    TextComponent.show(
                        value,
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val state = captured as PreviewState
                val scope = p1 as ConstraintsScope
                val composer = p2 as UiComposer
                var flags = p3 as Int
                // When the caller left both bits of mask 6 unset, they are filled from
                // composer.changed(scope): 4 if the scope changed, 2 if not.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(scope)) {
                        4
                    } else {
                        2
                    }
                }
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    val root = ModifierRoot.instance
                    // From API 31 a rounded square image of the source is drawn under a layer;
                    // older versions only open and close an empty group so both paths keep a
                    // group.
                    if (Build.VERSION.SDK_INT >= 31) {
                        composer.startGroup(2121388312)
                        val resources = state.image.source()
                        val params = DrawModifiers.withRadius(
                            DrawModifiers.clipTo(
                                SizeModifiers.square(root, 210),
                                ShapeDefaults.rounded,
                            ),
                            34,
                        )
                        // The LayerBlock is created on first composition and reused afterwards.
                        var anchoredState = composer.rememberedValue()
                        if (anchoredState === empty) {
                            anchoredState = LayerBlock(5)
                            composer.updateRememberedValue(anchoredState)
                        }
                        RemoteImage.show(
                            resources,
                            null,
                            LayerModifiers.layer(params, anchoredState as (Any?) -> Any?),
                            ScaleModes.fill,
                            composer,
                            1572912,
                            4024,
                        )
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(1338739654)
                        composer.endGroup(false)
                    }
                    val barcode = state.image
                    val bitmap = state.spec
                    val image = bitmap.scale
                    val target = state.target
                    // The pane gets 75 percent of the maximum width, passed to Bounds.atMost with
                    // 204 times the spec's scale; a 400 dp maximum gives 300 dp here, and the
                    // aspect ratio is the same scale.
                    val width = scope.maxWidth() * 0.75f
                    PreviewPane.show(
                        barcode,
                        bitmap,
                        target,
                        RatioModifiers.aspectRatio(
                            SizeModifiers.width(
                                root,
                                (Bounds.atMost(DpValue(width), DpValue(204 * image)) as DpValue).value,
                            ),
                            image,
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
