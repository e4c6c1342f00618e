/*
 * Implements one function object whose integer kind picks one of many behaviours: fling and slider
 * animation steps, an outlined-field label cutout, text-field highlighting and key commands,
 * context-menu assembly, saveable-registry and lifecycle registration, a trial-end notification,
 * image import, collection creation, catalog tag stepping, widget settings and fade or
 * graphics-layer effects. The three constructor values are stored in first, second and third and
 * are cast back inside the branch for that kind, while the per-call argument arrives as the invoke
 * parameter. The kind and the stored values must therefore match, or the casts throw
 * ClassCastException at call time. Most branches return Unit; a few return a new list, a selection
 * or a disposable holder.
 */
package app.ui

import app.net.LambdaDispatcher
import adjust.CustomerHolder
import alignment.ComposeLambda4
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.lifecycle.LifecycleOwner
import animation.AnimationState
import animation.AnimationUpdates
import animation.BoundedAnimatable
import animation.SliderState
import com.google.android.gms.internal.firebase_auth_api.EditApplier
import com.google.android.gms.internal.firebase_auth_api.Node
import app.wallpaper3.DatabaseUtilsKt
import common.SubscriptionLinks
import composable.ComposableLambda
import contextmenu.ColumnScope
import contextmenu.TabSelector
import drawcontext.DrawContext
import drawing.DrawScope
import drawing.FillStyle
import drawutil.DrawRestorer
import effect.ListenerEffect
import foundation.Animator
import app.menu.CallbackAdapter
import app.menu.StateValueReference
import geometry.Size
import firestore.core.TaggedHolder
import graphics.ColorFilter
import graphics.GraphicsLayerScope
import graphics.Shadow
import input.AdConfig
import input.LayoutOps
import input.TextEvent
import input.TextUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lambdas.DeletionTarget
import lambdas.ItemContentType
import app.ui2.ComposeBlockLambda
import lazy.LazyRowScope
import lifecycle.LifecycleEventTarget
import lifecycle.WindowListener
import app.ui2.FloatStateSuspendLambda
import material.MenuItemIcon
import material.OutlinedFieldDefaults
import app.ui2.RetryCallback
import material.SheetState
import material.SheetValueState
import measure.FocusHolder
import measure.Measure
import measure.ValueHolder
import menu.ClickAction
import menu.ClipboardHolder
import menu.ContextMenuKeys
import menu.ItemHolder
import menu.PlacementHolder
import menu.TabHolder
import model.BillingStatus
import model.CollectionInfo
import model.Look
import model.LookEditor
import model.LookPreset
import model.LookSettings
import app.wallpaper5.PlacementSize
import model.TextFont
import model.TextLayerSettings
import app.wallpaper5.TrialNotifications
import model.TrialReminderScheduler
import model.WallpaperItem
import node.ContentDrawScope
import notification.BigTextStyle
import notification.NotificationAction
import notification.NotificationBuilder
import notification.NotificationPoster
import cyvinix.wallpaper.one4wall.One4WallApplication
import cyvinix.wallpaper.one4wall.R
import cyvinix.wallpaper.one4wall.data.TrialReminderWorker
import owner.TrialReminderHolder
import pointer.RetryState
import processing.ScaleHolder
import registry.ListenerRegistry
import runtime.MenuClickHandler
import runtime.MutableFloatValue
import runtime.MutableIntValue
import app.dispatch2.MutableState
import runtime.ReadableState
import saveable.ActionHolder
import saveable.RegistryHolder
import saveable.SlotHolder
import screens.CatalogFilterState
import app.ui4.CreationController
import screens.ItemKey
import screens.LaunchInScope
import app.ui4.ListItemContent2
import app.ui4.ProjectionFunction
import screens.RowItemContent
import screens.TagContentType
import app.ui4.WallpaperCatalogViewModel
import selection.SelectionAction
import selection.SelectionManager
import selection.SelectionState
import selection.SelectionSuspendAction
import semantics.FeedState
import semantics.MediaSource
import app.ui.SuspendHelpers
import style.TextDecoration
import style.UnspecifiedForeground
import text.TextFieldValue
import text.TextRange
import text.TextSelection
import app.ui4.AppState
import textfield.ListItemContent
import app.ui4.ListItemSelector
import textfield.TextMenuItem
import textmenu.TextMenuBuilder
import transform.DrawTransform
import trial.TrialReminder
import app.ui.surface.ViewCallbackListener
import widget.WidgetHelper
import widget.WidgetKind
import widget.WidgetSettings
import widget.WidgetTickAlarm
import widget.WidgetUpdater
import java.text.DateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Multi-purpose callback. The kind selects which behaviour runs.
 */
class MultiActionCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : (Any?) -> Any? {

    /**
     * Creates kind 0. The request argument is accepted but not stored, so invoke only sees the
     * controller, the job and the scrolling scope, in that order.
     */
    constructor(
        controller: ScrollFlingController,
        request: ScrollRequest,
        job: Job,
        scrollingScope: ScrollingScope,
    ) : this(0, controller, job, scrollingScope)

    /**
     * Creates kind 1. The target argument is accepted but not stored; invoke reads the previous
     * value, the animator and the velocity reference in that order.
     */
    constructor(
        previousValue: Ref.FloatRef,
        animator: SliderAnimator,
        velocity: Ref.FloatRef,
        target: AnimationTarget,
    ) : this(1, previousValue, animator, velocity)

    /**
     * The parameter is the per-call input, and its type depends on kind, for example a Float for
     * flings, an AnimationState for animation frames, a DrawScope for drawing, or a menu or row
     * scope for builders.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?): Any? {
        // Kinds 0 through 28 are handled by name here or in the private helpers below; any other
        // value, including a negative one, falls through to the tag-row branch at the end.
        when (kind) {
            0 -> {
                val controller = first as ScrollFlingController
                val job = second as Job
                val scrollingScope = third as ScrollingScope
                // The argument is the scroll amount offered for this fling frame; the rest of the
                // branch checks how much of it the target actually used.
                val velocity = scope as Float
                // The direction sign lets consumed be compared with velocity in the same frame.
                // For example, with forward false and velocity 10, delta is -10; if the target
                // uses the offset equal to -4, consumed becomes -4 times -1, which is 4, and since
                // 4 is less than 10 the job is cancelled.
                val direction = if (controller.forward) 1.0f else -1.0f
                val delta = direction * velocity
                val logic = controller.scrollLogic
                // The float delta is turned into an offset and reversed if the logic requires it
                // before performScroll. The returned offset goes back through the same reversal
                // and conversion, so consumed is in the same units and sign as delta.
                val offset = logic.reverseIfNeeded(logic.toOffset(delta))
                val targetLogic = scrollingScope.logic
                val consumed = logic.toFloat(
                    logic.reverseIfNeeded(targetLogic.performScroll(targetLogic.scrollScope, offset, 1))
                ) * direction
                // Any shortfall, however small, cancels the fling job, so the animation stops as
                // soon as the target stops taking the full amount.
                if (abs(consumed) < abs(velocity)) {
                    val cancellation = CancellationException(
                        "Scroll animation cancelled because scroll was not consumed ($consumed < $velocity)"
                    )
                    // Calling initCause with null fixes the cause as null; Throwable allows
                    // initCause only once, so later attempts to attach a cause fail.
                    cancellation.initCause(null)
                    job.cancel(cancellation)
                }
                return Unit
            }
            1 -> {
                val previousValue = first as Ref.FloatRef
                val animator = second as SliderAnimator
                val lastVelocity = third as Ref.FloatRef
                val animation = scope as AnimationState
                // previousValue carries the value seen in the last frame across calls, so this is
                // the movement since the previous frame, not since the start.
                val deltaFromLast = (animation.valueState.value as Number).toFloat() - previousValue.element
                val consumed = animator.consume(deltaFromLast)
                // previousValue is updated before the cancel check, so a later frame measures from
                // the latest value even if this frame is cut short.
                previousValue.element = (animation.valueState.value as Number).toFloat()
                // The velocity is converted from the animation's vector form and kept in the
                // shared reference, so the caller can read the last velocity after the animation
                // ends or is cancelled.
                lastVelocity.element =
                    (animation.converter.fromVector.invoke(animation.velocityVector) as Number).toFloat()
                // The animation is cancelled when more than 0.5 of the frame's movement was not
                // consumed. For example, a delta of 3 with 2.2 consumed leaves 0.8, which cancels
                // it; 2.7 consumed leaves 0.3, which keeps it running.
                if (abs(deltaFromLast - consumed) > 0.5f) {
                    animation.cancel()
                }
                return Unit
            }
            2 -> {
                val coroutineScope = first as CoroutineScope
                val sheetState = second as SheetState
                val onSettled = third as () -> Any?
                val velocity = scope as Float
                // A coroutine is launched with the sheet state and the velocity. RetryCallback,
                // holding the sheet state and onSettled, is attached with invokeOnCompletion, so
                // it runs however the job ends: normally, by cancellation or by failure.
                coroutineScope.launch(block = FloatStateSuspendLambda(sheetState, velocity, null))
                    .invokeOnCompletion(RetryCallback(sheetState, onSettled, 1))
                return Unit
            }
            3 -> {
                val labelSize = first as StateValueReference
                val padding = second as ComposeBlockLambda
                val alignment = third as ComposeLambda4
                val drawScope = scope as ContentDrawScope
                // Size packs the width as float bits in the high 32 bits and the height in the low
                // 32 bits, so the width is read by shifting right 32 and the height by masking the
                // low half.
                val sizeBits = (labelSize.get() as Size).packedValue
                val labelWidth = Float.fromBits((sizeBits shr 32).toInt())
                // When the label has no width yet, no cutout is made and the content is drawn
                // without clipping.
                if (labelWidth > 0.0f) {
                    val gap = drawScope.toPx(OutlinedFieldDefaults.cutoutPadding)
                    val canvasScope = drawScope.canvasScope
                    val startPadding = drawScope.toPx(padding.start(drawScope.layoutDirection))
                    val endPadding = drawScope.toPx(padding.end(drawScope.layoutDirection))
                    // align places the label within the width left after both paddings, and the
                    // start padding is then added to move the result into canvas coordinates. For
                    // example, with a 300 px canvas, 16 px paddings and an 80 px label aligned at
                    // offset 0, left is 16.
                    val left = alignment.align(
                        labelWidth.roundToInt(),
                        (Float.fromBits((canvasScope.size() shr 32).toInt()) - startPadding - endPadding).roundToInt(),
                        drawScope.layoutDirection
                    ) + startPadding
                    // The cutout covers the label plus the cutout gap on each side and is clamped
                    // to the canvas. For example, with left 16, width 80 and a gap of 4, it runs
                    // from 12 to 100; with left 2 the start would be -2 and is clamped to 0.
                    val halfWidth = labelWidth / 2f
                    val center = left + halfWidth
                    val rawFrom = center - halfWidth - gap
                    val drawFrom = if (rawFrom < 0.0f) 0.0f else rawFrom
                    val rawTo = center + halfWidth + gap
                    val canvasWidth = Float.fromBits((canvasScope.size() shr 32).toInt())
                    val drawTo = if (rawTo > canvasWidth) canvasWidth else rawTo
                    val labelHeight = Float.fromBits((sizeBits and 0xFFFFFFFFL).toInt())
                    // The cutout is centred vertically on y = 0, so half the label height lies
                    // above the drawing area's top edge and half below it.
                    val top = -labelHeight / 2f
                    val bottom = labelHeight / 2f
                    val drawContext = canvasScope.drawContext
                    // The draw context's current size is saved so that DrawRestorer can restore
                    // it, together with the canvas state, in the finally block, even if
                    // drawContent throws.
                    val previousSize = drawContext.sizeValue()
                    drawContext.canvas().save()
                    try {
                        // Cut the label area out of the outline (clip op 0 excludes the rectangle).
                        ((drawContext.transform as DrawTransform).context as DrawContext).canvas()
                            .clipRect(drawFrom, top, drawTo, bottom, 0)
                        drawScope.drawContent()
                    } finally {
                        DrawRestorer.restore(drawContext, previousSize)
                    }
                } else {
                    drawScope.drawContent()
                }
                return Unit
            }
            4 -> {
                val label = first as String
                val coroutineScope = second as CoroutineScope
                val sheetValue = third as SheetValueState
                val semantics = scope as MediaSource
                // The click action is a LambdaDispatcher holding the coroutine scope and the sheet
                // value state. It is paired with the label in a FeedState and set under the shared
                // click-action key of the semantics receiver.
                val action = LambdaDispatcher(4, coroutineScope, sheetValue)
                semantics.set(SuspendHelpers.clickAction, FeedState(label, action))
                return Unit
            }
            5 -> {
                val measureScope = first as FocusHolder
                val node = second as Animator
                val placeable = third as ValueHolder
                val placementScope = scope as Measure
                // During a lookahead pass the node is placed at the anchor position of the drag
                // target state, so the final layout is known in advance; in the normal pass the
                // current drag offset is used.
                val targetOffset = if (measureScope.isLookingAhead()) {
                    node.dragState.anchors().positionOf(node.dragState.targetState.value)
                } else {
                    node.dragState.requireOffset()
                }
                val orientation = node.orientation
                // Only the axis that matches the orientation gets the offset; the other stays 0,
                // so a horizontal node never moves vertically and the reverse.
                val x = if (orientation === Orientation.Horizontal) targetOffset else 0.0f
                val y = if (orientation === Orientation.Vertical) targetOffset else 0.0f
                // relativePlacement is turned on only around this single place call and turned off
                // right after, so later placements in the same scope are not affected.
                placementScope.relativePlacement = true
                placementScope.place(placeable, x.roundToInt(), y.roundToInt())
                placementScope.relativePlacement = false
                return Unit
            }
            6 -> {
                val owner = first as TrialReminderHolder?
                val onChange = second as (Any?) -> Any?
                val view = third as View
                // With a null owner no listener is created or registered, and the returned effect
                // holds null for both the listener and the owner.
                val listener = if (owner != null) {
                    val created = ViewCallbackListener(onChange, view)
                    (owner as ListenerRegistry).listeners.add(created)
                    created
                } else {
                    null
                }
                return ListenerEffect(3, listener, owner)
            }
            7 -> {
                val onValueChanged = first as (Any?) -> Any?
                val lastKnown = second as MutableState
                val lastText = third as MutableState
                val value = scope as TextUpdate
                // The full update is always stored, even when the text is unchanged, so
                // selection-only changes are still kept.
                lastKnown.value = value
                // The comparison uses lastText before it is overwritten. onValueChanged runs only
                // when the text differs. For example, going from "ab" to "ab" with the cursor
                // moved stores the update without a callback, while a null lastText against ""
                // counts as different and does trigger the callback.
                val stringRepresentationsAreEqual = (lastText.value as String?) == value.annotatedString.text
                val annotated = value.annotatedString
                lastText.value = annotated.text
                if (!stringRepresentationsAreEqual) {
                    onValueChanged.invoke(annotated.text)
                }
                return Unit
            }
            8 -> {
                val fieldState = first as AppState
                val selection = (second as TextUpdate).selection
                val offsetMapping = third as LayoutOps
                val drawScope = scope as DrawScope
                // Without a layout result, nothing is drawn, neither the highlight nor the text.
                val layoutProxy = fieldState.layoutResult()
                if (layoutProxy != null) {
                    val canvas = drawScope.drawContext().canvas()
                    // At most one highlight is drawn per frame: the selection preview first, then
                    // the deletion preview, and only when both are collapsed the real selection.
                    val previewRange = (fieldState.selectionPreviewRange.value as TextRange).packedValue
                    val deletionRange = (fieldState.deletionPreviewRange.value as TextRange).packedValue
                    val layout = layoutProxy.value
                    val layoutInput = layout.input
                    val multiParagraph = layout.multiParagraph
                    val highlightPaint = fieldState.highlightPaint
                    val highlightColor = fieldState.highlightColor
                    if (!TextRange.isCollapsed(previewRange)) {
                        highlightPaint.setColor(highlightColor)
                        // The offsets are mapped from the original text to the transformed text
                        // because the layout and its paths are built from the transformed text.
                        // When both ends map to the same offset, drawing an empty path is skipped.
                        val start = offsetMapping.originalToTransformed(TextRange.min(previewRange))
                        val end = offsetMapping.originalToTransformed(TextRange.max(previewRange))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), highlightPaint)
                        }
                    } else if (!TextRange.isCollapsed(deletionRange)) {
                        val styleColor = layoutInput.style.color()
                        var boxed: ColorFilter? = ColorFilter(styleColor)
                        // A style color equal to 16L is treated as absent, and black is then used
                        // as the base for the deletion highlight.
                        if (styleColor == 16L) {
                            boxed = null
                        }
                        val color = boxed?.value ?: ColorFilter.Black
                        // The deletion preview uses the text color at 20 percent of its alpha. For
                        // example, an opaque color gets alpha 0.2, and a color at alpha 0.5 gets
                        // 0.1.
                        highlightPaint.setColor(ColorFilter.withAlpha(ColorFilter.alphaOf(color) * 0.2f, color))
                        val start = offsetMapping.originalToTransformed(TextRange.min(deletionRange))
                        val end = offsetMapping.originalToTransformed(TextRange.max(deletionRange))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), highlightPaint)
                        }
                    } else if (!TextRange.isCollapsed(selection)) {
                        highlightPaint.setColor(highlightColor)
                        val start = offsetMapping.originalToTransformed(TextRange.min(selection))
                        val end = offsetMapping.originalToTransformed(TextRange.max(selection))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), highlightPaint)
                        }
                    }
                    val layoutSize = layout.size
                    // Clipping is needed when the layout box is narrower or shorter than the
                    // paragraph, or when the paragraph exceeded its maximum lines, unless the
                    // overflow mode equals 3.
                    val clip = ((layoutSize shr 32).toInt() < multiParagraph.width ||
                        multiParagraph.didExceedMaxLines ||
                        (layoutSize and 0xFFFFFFFFL).toInt() < multiParagraph.height) &&
                        layoutInput.overflow != 3
                    if (clip) {
                        // The clip rectangle runs from the origin to the layout size. The integer
                        // width and height are turned into floats and repacked as float bits,
                        // width high and height low. For example, a 200 by 40 layout clips to (0,
                        // 0) through (200f, 40f).
                        val clipRect = DatabaseUtilsKt.rectOf(
                            0L,
                            ((layoutSize shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
                                ((layoutSize and 0xFFFFFFFFL).toInt().toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
                        )
                        // The canvas is saved only when clipping, and the finally block restores
                        // it under the same condition, so saves and restores stay balanced even if
                        // painting throws.
                        canvas.save()
                        canvas.clipToRect(clipRect)
                    }
                    val spanStyle = layoutInput.style.spanStyle
                    val foreground = spanStyle.foreground
                    val textDecoration = spanStyle.textDecoration ?: TextDecoration.None
                    val shadow = spanStyle.shadow ?: Shadow.None
                    val drawStyle = spanStyle.drawStyle ?: FillStyle.Default
                    try {
                        // A brush takes priority over a plain color. Its alpha comes from the
                        // foreground, or is 1 when the foreground is unspecified.
                        val brush = foreground.brush()
                        if (brush != null) {
                            multiParagraph.paintWithBrush(
                                canvas,
                                brush,
                                if (foreground !== UnspecifiedForeground.INSTANCE) foreground.alpha() else 1.0f,
                                shadow,
                                textDecoration,
                                drawStyle
                            )
                        } else {
                            // An unspecified foreground falls back to black.
                            val color = if (foreground !== UnspecifiedForeground.INSTANCE) {
                                foreground.color()
                            } else {
                                ColorFilter.Black
                            }
                            multiParagraph.paintWithColor(canvas, color, shadow, textDecoration, drawStyle)
                        }
                    } finally {
                        if (clip) {
                            canvas.restore()
                        }
                    }
                }
                return Unit
            }
            9 -> {
                val isChange = first as Ref.BooleanRef
                val oldTextSelection = second as TextSelection
                val newStyle = third as TextFieldValue?
                val textSelection = scope as TextSelection
                // isChange is carried between calls. When it is set, an item of type
                // TextFieldValue whose range equals the old selection is replaced by newStyle, or
                // by a default TextFieldValue when newStyle is null. Otherwise the incoming
                // selection is returned unchanged.
                val result = if (isChange.element) {
                    val item = textSelection.item
                    val end = textSelection.end
                    val start = textSelection.start
                    if (item is TextFieldValue && start == oldTextSelection.start && end == oldTextSelection.end) {
                        TextSelection(newStyle ?: TextFieldValue(), start, end)
                    } else {
                        textSelection
                    }
                } else {
                    textSelection
                }
                // The flag for the next call records whether this call's input equals the old
                // selection. So a replacement can only happen on the call right after one whose
                // input matched it exactly.
                isChange.element = oldTextSelection == textSelection
                return result
            }
            10 -> {
                val processor = first as EditApplier
                val onEditorInfoChanged = second as (Any?) -> Any?
                val sessionRef = third as Ref.ObjectRef<*>
                val commands = scope as List<*>
                val session = sessionRef.element as AdConfig?
                val newValue = processor.apply(commands)
                session?.update(null, newValue)
                onEditorInfoChanged.invoke(newValue)
                return Unit
            }
            11 -> {
                val command = first as ListItemSelector
                val keyInput = second as ListItemContent
                val performMatch = third as Ref.BooleanRef
                val state = scope as SelectionState
                // Dispatches on the key command's position in its enum.
                when (command.ordinal) {
                    0 -> {
                        // cachedX is reset before any horizontal move. With a collapsed selection
                        // the cursor moves one step left; otherwise the selection collapses to its
                        // visual left edge, which is min in left-to-right text and max in
                        // right-to-left text. For example, a selection of 3 to 7 in LTR becomes a
                        // cursor at 3.
                        state.preparedState.cachedX = null
                        if (state.text.text.length > 0) {
                            if (TextRange.isCollapsed(state.selection)) {
                                state.moveLeft()
                            } else if (state.isLtr()) {
                                val start = TextRange.min(state.selection)
                                state.setSelection(start, start)
                            } else {
                                val end = TextRange.max(state.selection)
                                state.setSelection(end, end)
                            }
                        }
                    }
                    1 -> {
                        // This mirrors the left move: a collapsed cursor steps right, and a range
                        // collapses to its visual right edge, which is max in LTR and min in RTL.
                        // For example, 3 to 7 in LTR becomes a cursor at 7.
                        state.preparedState.cachedX = null
                        if (state.text.text.length > 0) {
                            if (TextRange.isCollapsed(state.selection)) {
                                state.moveRight()
                            } else if (state.isLtr()) {
                                val end = TextRange.max(state.selection)
                                state.setSelection(end, end)
                            } else {
                                val start = TextRange.min(state.selection)
                                state.setSelection(start, start)
                            }
                        }
                    }
                    2 -> {
                        // The word offset depends on direction: next word in LTR, previous word in
                        // RTL. The inner length checks repeat the outer one. A null offset leaves
                        // the selection as it was.
                        val prepared = state.preparedState
                        prepared.cachedX = null
                        val content = state.text.text
                        if (content.length > 0) {
                            if (state.isLtr()) {
                                prepared.cachedX = null
                                if (content.length > 0) {
                                    val offset = state.nextWordOffset()
                                    if (offset != null) {
                                        val value = offset.toInt()
                                        state.setSelection(value, value)
                                    }
                                }
                            } else {
                                prepared.cachedX = null
                                if (content.length > 0) {
                                    val offset = state.previousWordOffset()
                                    if (offset != null) {
                                        val value = offset.toInt()
                                        state.setSelection(value, value)
                                    }
                                }
                            }
                        }
                    }
                    3 -> {
                        // This is the reverse of the previous case: previous word in LTR and next
                        // word in RTL, with a null offset again leaving the selection unchanged.
                        val prepared = state.preparedState
                        prepared.cachedX = null
                        val content = state.text.text
                        if (content.length > 0) {
                            if (state.isLtr()) {
                                prepared.cachedX = null
                                if (content.length > 0) {
                                    val offset = state.previousWordOffset()
                                    if (offset != null) {
                                        val value = offset.toInt()
                                        state.setSelection(value, value)
                                    }
                                }
                            } else {
                                prepared.cachedX = null
                                if (content.length > 0) {
                                    val offset = state.nextWordOffset()
                                    if (offset != null) {
                                        val value = offset.toInt()
                                        state.setSelection(value, value)
                                    }
                                }
                            }
                        }
                    }
                    // Paragraph and line moves are delegated entirely to the state, with no
                    // emptiness check here.
                    4 -> state.moveToNextParagraph()
                    5 -> state.moveToPreviousParagraph()
                    6 -> state.moveToLineStart()
                    7 -> state.moveToLineEnd()
                    8 -> {
                        // The visual left end of the line is the line start in LTR and the line
                        // end in RTL; empty text leaves the cursor in place.
                        state.preparedState.cachedX = null
                        if (state.text.text.length > 0) {
                            if (state.isLtr()) {
                                state.moveToLineStart()
                            } else {
                                state.moveToLineEnd()
                            }
                        }
                    }
                    9 -> {
                        state.preparedState.cachedX = null
                        if (state.text.text.length > 0) {
                            if (state.isLtr()) {
                                state.moveToLineEnd()
                            } else {
                                state.moveToLineStart()
                            }
                        }
                    }
                    10 -> {
                        // Moves one line up through lineOffset with -1. Nothing happens on empty
                        // text or when there is no layout yet.
                        if (state.text.text.length > 0) {
                            val layout = state.layout
                            if (layout != null) {
                                val offset = state.lineOffset(layout, -1)
                                state.setSelection(offset, offset)
                            }
                        }
                    }
                    11 -> {
                        if (state.text.text.length > 0) {
                            val layout = state.layout
                            if (layout != null) {
                                val offset = state.lineOffset(layout, 1)
                                state.setSelection(offset, offset)
                            }
                        }
                    }
                    // Commands 12 and 48 are accepted but do nothing.
                    12, 48 -> {
                    }
                    13 -> {
                        // Moves one page up through the layout proxy, which must be present along
                        // with non-empty text.
                        if (state.text.text.length > 0) {
                            val proxy = state.layoutProxy
                            if (proxy != null) {
                                val offset = state.pageOffset(proxy, -1)
                                state.setSelection(offset, offset)
                            }
                        }
                    }
                    14 -> {
                        if (state.text.text.length > 0) {
                            val proxy = state.layoutProxy
                            if (proxy != null) {
                                val offset = state.pageOffset(proxy, 1)
                                state.setSelection(offset, offset)
                            }
                        }
                    }
                    15 -> {
                        // Jumps to offset 0; on empty text the selection is left as it is.
                        state.preparedState.cachedX = null
                        if (state.text.text.length > 0) {
                            state.setSelection(0, 0)
                        }
                    }
                    16 -> {
                        // Places the cursor at the text length, just after the last character.
                        state.preparedState.cachedX = null
                        val text = state.text
                        if (text.text.length > 0) {
                            val end = text.text.length
                            state.setSelection(end, end)
                        }
                    }
                    // Copy, paste and cut go through the shared selection manager; copy passes
                    // false.
                    17 -> keyInput.selectionManager.copySelection(false)
                    18 -> keyInput.selectionManager.paste()
                    19 -> keyInput.selectionManager.cut()
                    20 -> {
                        // Each deletion command, 20 to 25, passes its own ordinal as the
                        // DeletionTarget. A null result means there is nothing to delete, and no
                        // edit is applied.
                        val commands = state.deletionCommands(DeletionTarget(20))
                        if (commands != null) {
                            keyInput.apply(commands)
                        }
                    }
                    21 -> {
                        val commands = state.deletionCommands(DeletionTarget(21))
                        if (commands != null) {
                            keyInput.apply(commands)
                        }
                    }
                    22 -> {
                        val commands = state.deletionCommands(DeletionTarget(22))
                        if (commands != null) {
                            keyInput.apply(commands)
                        }
                    }
                    23 -> {
                        val commands = state.deletionCommands(DeletionTarget(23))
                        if (commands != null) {
                            keyInput.apply(commands)
                        }
                    }
                    24 -> {
                        val commands = state.deletionCommands(DeletionTarget(24))
                        if (commands != null) {
                            keyInput.apply(commands)
                        }
                    }
                    25 -> {
                        val commands = state.deletionCommands(DeletionTarget(25))
                        if (commands != null) {
                            keyInput.apply(commands)
                        }
                    }
                    26 -> {
                        // Selects the whole text, from 0 to its length; empty text is left alone.
                        state.preparedState.cachedX = null
                        val text = state.text
                        if (text.text.length > 0) {
                            state.setSelection(0, text.text.length)
                        }
                    }
                    27 -> {
                        // Commands 27 to 42 repeat the motions of the non-extending commands and
                        // then call selectMovement, so the move extends the selection instead of
                        // only moving the cursor.
                        state.moveLeft()
                        state.selectMovement()
                    }
                    28 -> {
                        state.moveRight()
                        state.selectMovement()
                    }
                    29 -> {
                        if (state.text.text.length > 0) {
                            val layout = state.layout
                            if (layout != null) {
                                val offset = state.lineOffset(layout, -1)
                                state.setSelection(offset, offset)
                            }
                        }
                        state.selectMovement()
                    }
                    30 -> {
                        if (state.text.text.length > 0) {
                            val layout = state.layout
                            if (layout != null) {
                                val offset = state.lineOffset(layout, 1)
                                state.setSelection(offset, offset)
                            }
                        }
                        state.selectMovement()
                    }
                    31 -> {
                        if (state.text.text.length > 0) {
                            val proxy = state.layoutProxy
                            if (proxy != null) {
                                val offset = state.pageOffset(proxy, -1)
                                state.setSelection(offset, offset)
                            }
                        }
                        state.selectMovement()
                    }
                    32 -> {
                        if (state.text.text.length > 0) {
                            val proxy = state.layoutProxy
                            if (proxy != null) {
                                val offset = state.pageOffset(proxy, 1)
                                state.setSelection(offset, offset)
                            }
                        }
                        state.selectMovement()
                    }
                    33 -> {
                        state.preparedState.cachedX = null
                        if (state.text.text.length > 0) {
                            state.setSelection(0, 0)
                        }
                        state.selectMovement()
                    }
                    34 -> {
                        state.preparedState.cachedX = null
                        val text = state.text
                        if (text.text.length > 0) {
                            val end = text.text.length
                            state.setSelection(end, end)
                        }
                        state.selectMovement()
                    }
                    35 -> {
                        val prepared = state.preparedState
                        prepared.cachedX = null
                        val content = state.text.text
                        if (content.length > 0) {
                            if (state.isLtr()) {
                                prepared.cachedX = null
                                if (content.length > 0) {
                                    val offset = state.previousWordOffset()
                                    if (offset != null) {
                                        val value = offset.toInt()
                                        state.setSelection(value, value)
                                    }
                                }
                            } else {
                                prepared.cachedX = null
                                if (content.length > 0) {
                                    val offset = state.nextWordOffset()
                                    if (offset != null) {
                                        val value = offset.toInt()
                                        state.setSelection(value, value)
                                    }
                                }
                            }
                        }
                        state.selectMovement()
                    }
                    36 -> {
                        val prepared = state.preparedState
                        prepared.cachedX = null
                        val content = state.text.text
                        if (content.length > 0) {
                            if (state.isLtr()) {
                                prepared.cachedX = null
                                if (content.length > 0) {
                                    val offset = state.nextWordOffset()
                                    if (offset != null) {
                                        val value = offset.toInt()
                                        state.setSelection(value, value)
                                    }
                                }
                            } else {
                                prepared.cachedX = null
                                if (content.length > 0) {
                                    val offset = state.previousWordOffset()
                                    if (offset != null) {
                                        val value = offset.toInt()
                                        state.setSelection(value, value)
                                    }
                                }
                            }
                        }
                        state.selectMovement()
                    }
                    37 -> {
                        state.moveToNextParagraph()
                        state.selectMovement()
                    }
                    38 -> {
                        state.moveToPreviousParagraph()
                        state.selectMovement()
                    }
                    39 -> {
                        state.moveToLineStart()
                        state.selectMovement()
                    }
                    40 -> {
                        state.moveToLineEnd()
                        state.selectMovement()
                    }
                    41 -> {
                        state.preparedState.cachedX = null
                        if (state.text.text.length > 0) {
                            if (state.isLtr()) {
                                state.moveToLineStart()
                            } else {
                                state.moveToLineEnd()
                            }
                        }
                        state.selectMovement()
                    }
                    42 -> {
                        state.preparedState.cachedX = null
                        if (state.text.text.length > 0) {
                            if (state.isLtr()) {
                                state.moveToLineEnd()
                            } else {
                                state.moveToLineStart()
                            }
                        }
                        state.selectMovement()
                    }
                    43 -> {
                        state.preparedState.cachedX = null
                        if (state.text.text.length > 0) {
                            // Collapses to the end value of the packed selection, its low 32 bits.
                            // For example, a selection stored as 3 to 7 becomes a cursor at 7.
                            val end = (state.selection and 0xFFFFFFFFL).toInt()
                            state.setSelection(end, end)
                        }
                    }
                    44 -> {
                        // In a multi-line field Enter inserts a newline. In a single-line field it
                        // runs the IME action instead, and the handler's result is written to
                        // performMatch so the caller knows whether the key was handled.
                        if (!keyInput.singleLine) {
                            keyInput.apply(listOf(TextEvent("\n", 1)))
                        } else {
                            val runner = keyInput.state.keyboardActionRunner
                            val imeAction = keyInput.imeAction
                            performMatch.element = runner.actions.handler.run(imeAction)
                        }
                    }
                    45 -> {
                        if (!keyInput.singleLine) {
                            // In a multi-line field Tab is inserted as text. In a single-line
                            // field performMatch is set to false, so the key is reported as not
                            // handled.
                            keyInput.apply(listOf(TextEvent("\t", 1)))
                        } else {
                            performMatch.element = false
                        }
                    }
                    46 -> {
                        val undoManager = keyInput.undoManager
                        // The current state is saved to the undo stack before popping. An undo
                        // needs at least two entries because the entry below the top becomes the
                        // restored value.
                        undoManager?.snapshot(TextUpdate.copyWith(state.originalValue, state.text, state.selection, 4))
                        val manager = keyInput.undoManager
                        if (manager != null) {
                            val top = manager.undoStack
                            val below = top?.next as Node?
                            val restored: TextUpdate?
                            if (top != null && below != null) {
                                manager.undoStack = below
                                manager.storedCharacters -= (top.value as TextUpdate).annotatedString.text.length
                                val entry = top.value as TextUpdate
                                val redo = manager.redoStack
                                manager.redoStack = Node(19, redo, entry)
                                restored = below.value as TextUpdate
                            } else {
                                restored = null
                            }
                            if (restored != null) {
                                keyInput.onValueChange.invoke(restored)
                            }
                        }
                    }
                    47 -> {
                        val manager = keyInput.undoManager
                        if (manager != null) {
                            val top = manager.redoStack
                            val restored: TextUpdate?
                            if (top != null) {
                                manager.redoStack = top.next as Node?
                                val entry = top.value as TextUpdate
                                val undo = manager.undoStack
                                manager.undoStack = Node(19, undo, entry)
                                val stored = manager.storedCharacters
                                manager.storedCharacters = entry.annotatedString.text.length + stored
                                restored = top.value as TextUpdate
                            } else {
                                restored = null
                            }
                            if (restored != null) {
                                keyInput.onValueChange.invoke(restored)
                            }
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            12 -> {
                val menuData = first as ClipboardHolder
                val context = second as Context
                val session = third as PlacementHolder
                val menu = scope as ColumnScope
                // Components are read by index. A ClickAction becomes a menu item, with no icon
                // when iconAttr is 0. An ItemHolder adds process-text items only on API 28 or
                // higher. A TabHolder becomes a separator. Components of any other type are
                // skipped.
                val components = menuData.components
                val size = (components as Collection<*>).size
                for (i in 0 until size) {
                    val component = (components as List<*>)[i]
                    if (component is ClickAction) {
                        val label = MenuLabel(component, 16)
                        val icon = if (component.iconAttr == 0) {
                            null
                        } else {
                            ComposableLambda(-1930700965, MenuItemIcon(component, 2), true)
                        }
                        // Each item's click is a LambdaDispatcher that holds both the component
                        // and the placement session.
                        ColumnScope.addItem(menu, label, icon, LambdaDispatcher(22, component, session), 6)
                    } else if (component is ItemHolder) {
                        if (Build.VERSION.SDK_INT >= 28) {
                            ScaleHolder.addProcessTextItems(menu, context, component)
                        }
                    } else if (component is TabHolder) {
                        menu.entries.add(TabSelector.separator)
                    }
                }
                return Unit
            }
            13 -> {
                val holder = first as ActionHolder
                val key = second
                val registry = third as RegistryHolder
                val registries = holder.registries
                // Keys must be unique among the current registrations; a second use of the same
                // key throws before anything is changed.
                if (registries.containsKey(key)) {
                    throw IllegalArgumentException("Key $key was used multiple times ")
                }
                // The saved state for the key is removed before the registry is stored. The
                // returned SlotHolder keeps the holder, the key and the registry together.
                holder.savedStates.remove(key)
                registries.set(key, registry)
                return SlotHolder(0, holder, key, registry)
            }
            14 -> {
                val animatable = first as BoundedAnimatable
                val sliderState = second as SliderState
                val isRunning = third as Ref.BooleanRef
                val animation = scope as AnimationState
                // Each frame copies the animation state into the animatable's internal state and
                // then clamps the value. If clamping changes it, the clamped value is written to
                // both states, the animation is cancelled and isRunning is set to true. For
                // example, with bounds 0 to 1, a value of 1.2 becomes 1.0 and the animation stops.
                AnimationUpdates.updateState(animation, animatable.internalState)
                val valueState = animation.valueState
                val bounded = animatable.clampToBounds(valueState.value)
                if (bounded != valueState.value) {
                    animatable.internalState.valueState.value = bounded
                    sliderState.valueState.value = bounded
                    animation.cancel()
                    isRunning.element = true
                }
                return Unit
            }
            15 -> {
                val owner = first as LifecycleOwner
                val target = second as LifecycleEventTarget
                val onEvent = third as (Any?) -> Any?
                val observerRef = Ref.ObjectRef<Any?>()
                val observer = WindowListener(target, observerRef, onEvent)
                owner.lifecycle.addObserver(observer)
                return SlotHolder(1, owner, observer, observerRef)
            }
            16 -> {
                val worker = first as TrialReminderWorker
                val application = second as One4WallApplication
                val reminder = third as TrialReminder
                val expiresAt = reminder.expiresAt
                val latest = scope as TrialReminder
                // A stopped worker posts nothing, and none of the checks below are run.
                if (!worker.isStopped) {
                    val scheduler = application.trialReminderScheduler.value as TrialReminderScheduler
                    val key = TrialNotifications.keyFor(reminder)
                    val now = System.currentTimeMillis()
                    val activeProductId =
                        (scheduler.billing.subscriptionStatus.state.value as BillingStatus).activeSubscription.productId
                    val prefs = scheduler.prefs
                    val enabled = prefs.getBoolean("enabled:$key", false)
                    val context = scheduler.context
                    val canNotify = TrialNotifications.canNotify(context)
                    val delivered = prefs.getBoolean("delivered:$key", false)
                    // Posted once, and only within the last two days before the trial ends.
                    if (reminder == latest && activeProductId == reminder.productId && enabled && canNotify &&
                        !delivered && reminder.isActiveAt(now) && now >= expiresAt - 172800000L
                    ) {
                        // The channel is created before the builder refers to it by id.
                        TrialNotifications.createChannel(context)
                        // The body includes the expiry date, formatted for the first locale in the
                        // device configuration.
                        val body = context.getString(
                            R.string.trial_reminder_body,
                            DateFormat.getDateInstance(2, context.resources.configuration.locales.get(0))
                                .format(Date(expiresAt))
                        )
                        // The pending intent opens the subscription-management URI. It is used
                        // both as the tap action and as the action button, and the same number
                        // 7348 serves as its request code and the notification id.
                        val manageIntent = PendingIntent.getActivity(
                            context,
                            7348,
                            Intent("android.intent.action.VIEW", SubscriptionLinks.manageUri(context, reminder.subscriptionId)),
                            201326592
                        )
                        val builder = NotificationBuilder(context, "trial_end_reminders")
                        builder.notification.icon = R.drawable.ic_notification
                        builder.contentTitle =
                            NotificationBuilder.limitLength(context.getString(R.string.trial_reminder_title))
                        builder.contentText = NotificationBuilder.limitLength(body)
                        val style = BigTextStyle(0)
                        style.bigText = NotificationBuilder.limitLength(body)
                        builder.setStyle(style)
                        builder.contentIntent = manageIntent
                        val manageLabel = context.getString(R.string.trial_manage_subscription)
                        val action = NotificationAction(0, manageLabel, manageIntent)
                        builder.actions.add(action)
                        builder.category = "reminder"
                        builder.visibility = 0
                        // The timeout is the time left until expiry, at least 1 ms, so the
                        // notification is withdrawn when the trial ends. For example, five hours
                        // left gives 18,000,000 ms.
                        val remaining = expiresAt - now
                        builder.timeoutAfter = if (remaining < 1L) 1L else remaining
                        builder.setFlag(8, true)
                        builder.setFlag(16, true)
                        val notification: Notification = builder.build()
                        // The delivered flag is committed synchronously before posting, and
                        // nothing is posted if the commit fails. If notify throws
                        // SecurityException, the flag is removed again so a later run can try once
                        // more.
                        if (prefs.edit().putBoolean("delivered:$key", true).commit()) {
                            try {
                                NotificationPoster(context).notify(7348, notification)
                            } catch (e: SecurityException) {
                                prefs.edit().remove("delivered:$key").apply()
                            }
                        }
                    }
                }
                return Unit
            }
            17 -> {
                val handler = first as TaggedHolder
                val adjustment = second as CustomerHolder
                val handled = third as Ref.BooleanRef
                val change = scope as RetryState
                val position = change.position
                val manager = handler.manager as SelectionManager
                var consumed = false
                // The pointer change is used only when the field has focus and non-empty text and
                // its field state has a layout. Then the selection is updated at the pointer
                // position, the change is consumed and handled is set; otherwise none of these
                // happens.
                if (manager.hasFocus() && manager.value().annotatedString.text.length != 0) {
                    val fieldState = manager.fieldState
                    if (fieldState != null && fieldState.layoutResult() != null) {
                        handler.updateSelection(manager.value(), position, false, adjustment)
                        consumed = true
                    }
                }
                if (consumed) {
                    change.consume()
                    handled.element = true
                }
                return Unit
            }
            18 -> return buildAutofillMenu(scope)
            19 -> {
                val controller = first as CreationController
                val onDone = second as () -> Any?
                val pending = third as MutableState
                val uri = scope as Uri?
                val size = pending.value as PlacementSize?
                pending.value = null
                if (uri != null && size != null) {
                    CreationController.importImage(controller, uri, null, size, onDone, null, null, 50)
                }
                return Unit
            }
            20 -> {
                val library = first as WallpaperCatalogViewModel
                val wallpaper = second as WallpaperItem
                val picking = third as MutableState
                val name = scope as String
                // After a successful creation, the new collection is found by its trimmed name,
                // ignoring case. The wallpaper is added to it if it is found, and picking is set
                // to false in either case. A failed creation leaves picking unchanged.
                if (library.createCollection(name)) {
                    val matching = (library.collections.state.value as Iterable<*>).find {
                        (it as CollectionInfo).name.equals(name.trim().toString(), ignoreCase = true)
                    } as CollectionInfo?
                    if (matching != null) {
                        library.setMembership(matching.id, wallpaper.id, true)
                    }
                    picking.value = false
                    return Unit
                }
                return Unit
            }
            21 -> return addLook(scope)
            22 -> return persistPickedImage(scope)
            23 -> return renderItemsRow(scope)
            24 -> return renderTypefaceRow(scope)
            25 -> return moveSelection(scope)
            26 -> return drawFadeBehind(scope)
            27 -> return applyGraphicsLayer(scope)
            28 -> {
                val context = first as Context
                val widget = second as WidgetKind
                val settingsState = third as MutableState
                val value = scope as WidgetSettings
                // The in-memory state is updated first, then the settings are saved, the widget is
                // refreshed and the tick alarm is scheduled.
                settingsState.value = value
                WidgetHelper.saveSettings(context, null, value)
                WidgetUpdater.refresh(context, widget)
                WidgetTickAlarm.schedule(context)
                return Unit
            }
            else -> {
                val tags = first as List<*>
                val context = second as Context
                val catalog = third as WallpaperCatalogViewModel
                val rowScope = scope as LazyRowScope
                // Adds one row item per tag. Keys and content types are derived from the same tag
                // list, so the lazy row can track items by tag.
                rowScope.items(
                    tags.size,
                    key = CallbackAdapter(27, ProjectionFunction(6), tags),
                    contentType = TagContentType(3, tags),
                    itemContent = ComposableLambda(
                        802480018,
                        ListItemContent2(tags, context, catalog, 3),
                        true
                    )
                )
                return Unit
            }
        }
    }

    /**
     * Fills the text context menu between two separators with cut, copy, paste, select all and, on
     * API 26 or higher, autofill. Each click handler is built even when its item ends up hidden;
     * only adding the item depends on the condition.
     */
    private fun buildAutofillMenu(input: Any?): Any? {
        val manager = first as SelectionManager
        val coroutineScope = second as CoroutineScope
        val context = third as Context
        val builder = input as TextMenuBuilder
        val entries = builder.entries
        val separator = TabHolder.instance
        entries.add(separator)

        val collapsed = TextRange.isCollapsed(manager.value().selection)
        // Cut needs a non-collapsed selection, an editable field and a clipboard.
        val showCut = !collapsed && manager.isEditable() && manager.clipboard != null
        val cutLauncher = LaunchInScope(coroutineScope, SelectionSuspendAction(manager, null, 1))
        val cutResources = context.resources
        val cutClick = MenuClickHandler(27, cutLauncher, null)
        if (showCut) {
            val label = cutResources.getString(android.R.string.cut)
            entries.add(ClickAction(ContextMenuKeys.cut, label, android.R.attr.actionModeCutDrawable, cutClick))
        }

        // Copy needs a non-collapsed selection and a clipboard, but not an editable field.
        val showCopy = !TextRange.isCollapsed(manager.value().selection) && manager.clipboard != null
        val copyLauncher = LaunchInScope(coroutineScope, SelectionSuspendAction(manager, null, 2))
        val copyResources = context.resources
        val copyClick = MenuClickHandler(27, copyLauncher, null)
        if (showCopy) {
            val label = copyResources.getString(android.R.string.copy)
            entries.add(ClickAction(ContextMenuKeys.copy, label, android.R.attr.actionModeCopyDrawable, copyClick))
        }

        // Paste needs an editable field, a true canPaste state and a clipboard.
        val showPaste = manager.isEditable() && (manager.canPasteState.value as Boolean) && manager.clipboard != null
        val pasteLauncher = LaunchInScope(coroutineScope, SelectionSuspendAction(manager, null, 3))
        val pasteResources = context.resources
        val pasteClick = MenuClickHandler(27, pasteLauncher, null)
        if (showPaste) {
            val label = pasteResources.getString(android.R.string.paste)
            entries.add(ClickAction(ContextMenuKeys.paste, label, android.R.attr.actionModePasteDrawable, pasteClick))
        }

        // Select all is shown unless the selection already covers the whole text. For example,
        // "hello" with 0 to 5 selected hides it, and empty text with a collapsed cursor also hides
        // it because 0 equals 0.
        val showSelectAll =
            TextRange.length(manager.value().selection) != manager.value().annotatedString.text.length
        val afterSelectAll = SelectionAction(manager, 0)
        val selectAll = SelectionAction(manager, 1)
        val selectAllResources = context.resources
        // The select-all handler gets two SelectionAction kinds, 1 and 0, while the other items
        // get a single launcher and null.
        val selectAllClick = MenuClickHandler(27, selectAll, afterSelectAll)
        if (showSelectAll) {
            val label = selectAllResources.getString(android.R.string.selectAll)
            entries.add(
                ClickAction(ContextMenuKeys.selectAll, label, android.R.attr.actionModeSelectAllDrawable, selectAllClick)
            )
        }

        if (Build.VERSION.SDK_INT >= 26) {
            val autofill = TextMenuItem.Autofill
            // Autofill is offered only in an editable field with a collapsed selection.
            val showAutofill = manager.isEditable() && TextRange.isCollapsed(manager.value().selection)
            val requestAutofill = SelectionAction(manager, 2)
            val autofillResources = context.resources
            val autofillClick = MenuClickHandler(27, requestAutofill, null)
            if (showAutofill) {
                val key = autofill.key
                val label = autofillResources.getString(autofill.labelRes)
                val icon = autofill.iconAttr
                entries.add(ClickAction(key, label, icon, autofillClick))
            }
        }
        // The same separator instance closes the group that it also opened.
        entries.add(separator)
        return Unit
    }

    /**
     * Returns a new list with one more Look and leaves the input list unchanged. With 50 or more
     * looks it throws IllegalStateException carrying the localized limit message. Each new look
     * gets a random UUID as its id.
     */
    private fun addLook(input: Any?): Any? {
        val name = first as String
        val settings = second as LookSettings
        val controller = third as CreationController
        val current = input as List<*>
        if (current.size >= 50) {
            val message = controller.context.getString(R.string.looks_limit)
            throw IllegalStateException(message)
        }
        val id = UUID.randomUUID().toString()
        return current + Look(id, name, settings)
    }

    /**
     * A null uri does nothing. Taking persistable read permission is wrapped in runCatching, so a
     * provider that offers no persistable grant throws SecurityException, which is ignored, and
     * the image in the current layer is still replaced.
     */
    private fun persistPickedImage(input: Any?): Any? {
        val controller = first as CreationController
        val context = second as Context
        val layerIndex = third as MutableIntValue
        val uri = input as Uri?
        if (uri != null) {
            runCatching {
                context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            controller.replaceImage(layerIndex.intValue(), uri)
        }
        return Unit
    }

    /**
     * Shows a lazy row built from a single preset, with keys and content types derived from that
     * one-element list.
     */
    private fun renderItemsRow(input: Any?): Any? {
        val editor = first as LookEditor
        val controller = second as CreationController
        val selected = third as ReadableState
        val rowScope = input as LazyRowScope
        val presets = listOf(LookPreset.standard)
        val keyOf = ItemKey(14)
        val size = presets.size
        val key = CallbackAdapter(16, keyOf, presets)
        val contentType = ItemContentType(27, presets, false)
        val content = RowItemContent(presets, editor, controller, selected, 3)
        rowScope.items(size, key, contentType, ComposableLambda(802480018, content, true))
        return Unit
    }

    /**
     * Shows one lazy row item per TextFont entry, in declaration order, and passes the layer, the
     * selection callback and the selected state to each item.
     */
    private fun renderTypefaceRow(input: Any?): Any? {
        val layer = first as TextLayerSettings
        val onSelect = second as (Any?) -> Any?
        val selected = third as ReadableState
        val rowScope = input as LazyRowScope
        val fonts = TextFont.entries
        val keyOf = ItemKey(19)
        val size = fonts.size
        val key = CallbackAdapter(21, keyOf, fonts)
        val contentType = ItemContentType(28, fonts, false)
        val content = RowItemContent(fonts, layer, onSelect, selected, 4)
        rowScope.items(size, key, contentType, ComposableLambda(802480018, content, true))
        return Unit
    }

    private fun moveSelection(input: Any?): Any? {
        val filterState = first as CatalogFilterState
        val tags = second as List<*>
        val viewModel = third as WallpaperCatalogViewModel
        val step = input as Int
        val selected = filterState.selectedTag
        // Position 0 means no tag is selected; tags start at position 1.
        val current = if (selected != null) tags.indexOf(selected) + 1 else 0
        // The target is clamped to 0 through the tag count. For example, with tags a, b, c and b
        // selected, current is 2; a step of +5 clamps to 3 and selects c, and a step of -3 clamps
        // to 0 and clears the tag. A selected tag that is not in the list gives current 0.
        var target = (step + current).coerceIn(0, tags.size)
        // The view model is called only when the position actually changes.
        if (target != current) {
            val tag: String?
            if (target == 0) {
                tag = null
            } else {
                target--
                tag = tags[target] as String
            }
            viewModel.selectTag(tag)
        }
        return Unit
    }

    /**
     * Draws a black rectangle whose alpha is fade times progress times (1 minus 0.9 times
     * collapse), clamped to 0 through 1. For example, fade 1, progress 0.5 and collapse 1 give
     * 0.05.
     */
    private fun drawFadeBehind(input: Any?): Any? {
        val progress = first as ReadableState
        val fade = second as ReadableState
        val collapse = third as () -> Any?
        val drawScope = input as DrawScope
        val black = ColorFilter.Black
        val progressValue = (progress.value as Number).toFloat()
        val alpha = (fade.value as Number).toFloat() * progressValue
        DrawScope.drawRect(
            drawScope,
            black,
            0L,
            0L,
            ((1.0f - (collapse.invoke() as Number).toFloat() * 0.9f) * alpha).coerceIn(0.0f, 1.0f),
            118
        )
        return Unit
    }

    /**
     * Sets the layer's alpha to (1 minus 0.55 times collapse) times fade, scales both axes by 1
     * minus 0.12 times collapse, and sets the vertical translation to offsetY. For example, a
     * collapse of 1 gives alpha 0.45 times fade and a scale of 0.88.
     */
    private fun applyGraphicsLayer(input: Any?): Any? {
        val collapse = first as () -> Any?
        val fade = second as ReadableState
        val offsetY = third as MutableFloatValue
        val layer = input as GraphicsLayerScope
        val fraction = (collapse.invoke() as Number).toFloat()
        layer.setAlpha((1.0f - 0.55f * fraction) * (fade.value as Number).toFloat())
        layer.setTranslationY(offsetY.floatValue())
        val scale = 1.0f - fraction * 0.12f
        layer.setScaleX(scale)
        layer.setScaleY(scale)
        return Unit
    }
}
