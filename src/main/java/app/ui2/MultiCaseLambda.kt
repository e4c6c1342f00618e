/*
 * Runs one of three one-argument bodies chosen by the constructor used: an animated graphics-layer
 * setup, a tap handler for a text field, or registration of a project list in a lazy list scope.
 * Each constructor sets the case number and stores its inputs in the same five untyped fields, and
 * invoke casts those fields back to the types that case expects. The case number and fields never
 * change after construction, so one instance always runs the same body.
 */
package app.ui2

import app.animation.TransitionState
import app.focus.FocusHandle
import app.geometry.BoxedOffset
import app.graphics.LayerScope
import app.graphics.OriginValue
import app.input.FieldValue
import app.input.OffsetMap
import app.lazy.KeyedItemsLambda
import app.lazy.LazyItemsScope
import app.misc.ListLambda
import app.platform.KeyboardControlImpl
import app.selection.SelectionManager
import app.dispatch2.MutableState2
import app.state.ReadableState
import app.textfield.FieldEditorState
import app.textfield.HandleMode
import app.textlayout.TextRanges
import app.ui.surface.ComposableLambda
import app.ui4.CreationController
import app.ui4.CreationState
import app.ui4.KeyFunction
import app.ui4.ProjectListItems

/** Several one-argument lambda bodies; [wrapper] selects which one runs. */
class MultiCaseLambda : (Any?) -> Any {
    /**
     * Case number set by each constructor: 0 for the layer body, 1 for the tap body, 2 for the
     * project list (the else branch).
     */
    @JvmField
    val wrapper: Int
    /**
     * Holds a different input per case: the scale state in case 0, the SelectionManager in case 1
     * and the project-list state in case 2.
     */
    @JvmField
    val state: Any?
    @JvmField
    val value: Any?
    @JvmField
    val isActive: Boolean
    /**
     * Holds the transform-origin state in case 0, the FocusHandle in case 1 and the selected-item
     * state in case 2.
     */
    @JvmField
    val state3: Any?
    @JvmField
    val state2: Any?

    constructor(state: ReadableState, value: CreationController, isActive: Boolean, state3: MutableState2, state2: MutableState2) {
        wrapper = 2
        this.state = state
        this.value = value
        this.isActive = isActive
        this.state3 = state3
        this.state2 = state2
    }

    override fun invoke(p0: Any?): Any {
        when (this.wrapper) {
            0 -> {
                // Graphics layer: animated scale, alpha and transform origin.
                val visible = (this.value as TransitionState).current
                val origin = this.state3 as MutableState2
                val scale = this.state as ReadableState
                val alpha = this.state2 as ReadableState
                val layerScope = p0 as LayerScope
                var scaleY = 0.8f
                var alphaValue = 1.0f
                // With isActive false the animated scale state drives both axes. With isActive
                // true the scale snaps to 1.0 when visible and to 0.8 otherwise.
                layerScope.setScaleX(
                    if (!isActive) (scale.value as Number).toFloat()
                    else if (visible.value as Boolean) 1.0f else 0.8f)
                if (!isActive) {
                    scaleY = (scale.value as Number).toFloat()
                } else if (visible.value as Boolean) {
                    scaleY = 1.0f
                }
                layerScope.setScaleY(scaleY)
                // Alpha follows the same split. When active it is 1.0 while visible and 0.0 when
                // hidden; otherwise it is read from the alpha state.
                if (!isActive) {
                    alphaValue = (alpha.value as Number).toFloat()
                } else if (!(visible.value as Boolean)) {
                    alphaValue = 0.0f
                }
                layerScope.setAlpha(alphaValue)
                layerScope.setTransformOrigin((origin.value as OriginValue).packedValue)
            }
            1 -> {
                // Tap on the text field: focus it, then place the cursor at the tapped position.
                val fieldState = this.value as FieldEditorState
                val focusHandle = this.state3 as FocusHandle
                val selectionManager = this.state as SelectionManager
                val offsetMap = this.state2 as OffsetMap
                val position = p0 as BoxedOffset

                // An unfocused field first requests focus. An already focused field instead asks
                // its keyboard controller, if it has one, to show the keyboard.
                if (!fieldState.hasFocus()) {
                    FocusHandle.request(focusHandle)
                } else {
                    val keyboard = fieldState.keyboardController
                    if (keyboard != null) {
                        (keyboard as KeyboardControlImpl).show()
                    }
                }
                // Focus is read again here, after the request above, instead of reusing the
                // earlier result. Cursor placement only happens when the field is focused and
                // isActive is true.
                if (fieldState.hasFocus() && isActive) {
                    if (fieldState.currentHandleMode() != HandleMode.Selection) {
                        val layoutResult = fieldState.layoutResult()
                        if (layoutResult != null) {
                            val packed = position.packed
                            val processor = fieldState.processor
                            val onValueChange = fieldState.onValueChange
                            // The tap position becomes an offset in the laid-out text.
                            // offsetMap.toOriginal then maps it back to an offset in the
                            // underlying value, which becomes a collapsed range (start equals end)
                            // in the new FieldValue.
                            val offset = offsetMap.toOriginal(layoutResult.offsetForPosition(packed, true))
                            onValueChange.invoke(
                                FieldValue.copy(processor.bufferValue as FieldValue, null, TextRanges.of(offset, offset), 5))
                            // The cursor handle is shown only when the text is non-empty.
                            if (fieldState.textDelegate.text.text.length > 0) {
                                fieldState.handleModeState.setValue(HandleMode.Cursor)
                            }
                        }
                    } else {
                        // In selection handle mode the tap goes to the selection manager, and the
                        // cursor is left unchanged.
                        selectionManager.handleTap(position)
                    }
                }
                return Unit
            }
            else -> {
                val projects = this.state as ReadableState
                val controller = this.value as CreationController
                val selected = this.state3 as MutableState2
                val expanded = this.state2 as MutableState2
                val rowScope = p0 as LazyItemsScope

                // At most the first 12 projects are shown. A state holding 20 items yields 12
                // rows, and one holding 5 yields 5.
                val list = ((projects.value as CreationState).items as Iterable<*>).take(12)
                val keyFunction = KeyFunction(8)
                val size = list.size
                val keyLambda = KeyedItemsLambda(13, keyFunction, list)
                val contentType = ListLambda(23, list, false)
                val itemContent = ProjectListItems(list, controller, isActive, selected, expanded)
                // Each row gets a key and a content type from lambdas built over the same
                // truncated list, so indices line up across all three callbacks.
                rowScope.items(size, keyLambda, contentType, ComposableLambda(802480018, itemContent, true))
            }
        }
        return Unit
    }

    constructor(value: FieldEditorState, state3: FocusHandle, isActive: Boolean, state: SelectionManager, state2: OffsetMap) {
        wrapper = 1
        this.value = value
        this.state3 = state3
        this.isActive = isActive
        this.state = state
        this.state2 = state2
    }

    constructor(isActive: Boolean, value: TransitionState, state3: MutableState2, state: app.animation.AnimatedState, state2: app.animation.AnimatedState) {
        wrapper = 0
        this.isActive = isActive
        this.value = value
        this.state3 = state3
        this.state = state
        this.state2 = state2
    }
}
