/*
 * Builds an image-edit UI in one of two forms, chosen by which constructor ran. The first is a
 * sheet with a fit button, a crop preview, adjustment sliders, a glass-effect section and
 * reset/close buttons. The second places edit controls and preview around a device fold, or side
 * by side in a wide window. Both constructors fill the same fields, but variant 1 stores the fold,
 * density and window info in state, onValueChange and imageInfo, so each body casts those fields
 * back to the types its constructor took. invoke dispatches on variant, and each body checks the
 * changed bits first, calling composer.V() instead of running when the check fails.
 */
package app.ui4

import android.content.Context
import android.graphics.Bitmap
import app.common.BackgroundTask
import app.common.ComposeHelpers
import app.screen.WindowInfo
import app.wallpaper.GlassEffect
import app.wallpaper5.GlassSettings
import app.wallpaper5.Wallpaper
import cyvinix.wallpaper.one4wall.R

/**
 * Composable content with two variants: the crop/edit bottom sheet (variant 0)
 * and the edit layout that arranges itself around a folding feature (variant 1).
 */
class CropSheetContent : (Any?, Any?, Any?) -> Any? {
    /**
     * 0 for the crop sheet and 1 for the fold layout. Only the constructors set it, so the casts
     * at the top of each body match what was stored.
     */
    val variant: Int
    /**
     * In the sheet, a key for the fit and close actions. In the fold layout, its value is cast to
     * d2.c_2 and its a and b are subtracted from the fold edges.
     */
    val offsetState: h1.y0_2
    val enabled: Boolean
    /**
     * Holds a Function1 in variant 0 but the u3.c_2 density in variant 1; invokeLambda2 casts it
     * back and calls R on it.
     */
    val onValueChange: Any?
    val state: Any?
    val editSettings: ImageEditSettings
    /**
     * Its crop and resetEdit become the preview and reset callbacks, and it is a key for every
     * EditorValueAction built in the sheet.
     */
    val cropEditor: CropEditorCompat
    /**
     * Holds the Wallpaper in variant 0 and the WindowInfo in variant 1.
     */
    val imageInfo: Any?
    val cropScale: Float

    // Crop sheet variant
    constructor(
        offsetState: h1.y0_2,
        enabled: Boolean,
        onValueChange: Function1<*, *>,
        state: h1.y0_2,
        editSettings: ImageEditSettings,
        cropEditor: CropEditorCompat,
        imageInfo: Wallpaper,
        cropScale: Float
    ) {
        // These assignments must stay in step with the casts at the start of invokeLambda1, or
        // those casts fail at render time.
        this.variant = 0
        this.offsetState = offsetState
        this.enabled = enabled
        this.onValueChange = onValueChange
        this.state = state
        this.editSettings = editSettings
        this.cropEditor = cropEditor
        this.imageInfo = imageInfo
        this.cropScale = cropScale
    }

    // Folding-feature layout variant
    constructor(
        foldingFeature: r9.c_2?,
        density: u3.c_2,
        windowInfo: WindowInfo,
        editSettings: ImageEditSettings,
        cropScale: Float,
        cropEditor: CropEditorCompat,
        enabled: Boolean,
        offsetState: h1.y0_2
    ) {
        this.variant = 1
        // The fold, density and window info go into fields named for the sheet variant.
        // invokeLambda2 reads them back under these same names.
        this.state = foldingFeature
        this.onValueChange = density
        this.imageInfo = windowInfo
        this.editSettings = editSettings
        this.cropScale = cropScale
        this.cropEditor = cropEditor
        this.enabled = enabled
        this.offsetState = offsetState
    }

    /**
     * scope is passed only to the fold layout and the sheet never reads it. The result is always
     * Unit.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> invokeLambda1(composerArg, changedArg)
            else -> invokeLambda2(scope, composerArg, changedArg)
        }
        return Unit
    }

    // ==================== Crop sheet ====================
    @Suppress("UNCHECKED_CAST")
    private fun invokeLambda1(composerArg: Any?, changedArg: Any?) {
        val valueChange = onValueChange as Function1<*, *>
        val sheetState = state as h1.y0_2
        val wallpaper = imageInfo as Wallpaper
        val composer = composerArg as h1.h0_2
        val changed = changedArg as Int
        // Worked numbers: changed = 0 gives 0 != 16, so the body runs; changed = 16 gives 16 ==
        // 16, so it skips to V(); changed = 17 masks to 17 and runs.
        val shouldRun = (changed and 0x11) != 16
        if (composer.S(changed and 1, shouldRun)) {
            val modifierCompanion = x1.n_2.a
            val scrollModifier = y.o_2.v(e0.c2_2.e(modifierCompanion, 1.0f), y.o_2.u(composer), true)
            val sidePadding = 24f
            // The same 24 is used again as the glass picker's horizontal bleed, so the picker and
            // this column padding stay matched.
            val columnModifier = e0.c_2.D(scrollModifier, sidePadding, 0.0f, sidePadding, sidePadding, 2)

            // Column node
            val columnPolicy = e0.x_2.a(e0.i_2.c, x1.b_2.M, composer, 0)
            // Each node block opens a node, then sets measure policy, locals, key hash and
            // modifier in this order. Every node opened here is closed later by a p(true).
            val columnKeyHash = composer.T.hashCode()
            val columnLocals = composer.l()
            val columnMaterialized = x1.a_2.c(composer, columnModifier)
            val nodeConstructor = x2.g.b
            composer.f0()
            if (composer.S) {
                composer.k(nodeConstructor)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = x2.g.f
            h1.q_2.L(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = x2.g.e
            h1.q_2.L(composer, columnLocals, setLocalMap)
            val setKeyHash = x2.g.g
            h1.q_2.L(composer, columnKeyHash, setKeyHash)
            val applyKeyHash = x2.g.h
            h1.q_2.H(composer, applyKeyHash)
            val setModifier = x2.g.d
            h1.q_2.L(composer, columnMaterialized, setModifier)

            val fitLabel = me.r9_2.a(R.string.gallery_fit, composer)
            val localTypography = c1.s9_2.a
            c1.y8_2.b(fitLabel, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                (composer.j(localTypography) as c1.r9_2).f, composer, 0, 0, 131070)
            val sheetOffsetState = offsetState
            val offsetChanged = composer.f(sheetOffsetState)
            val isEnabled = enabled
            // A new FitAction is built whenever the offset state, enabled flag, callback or sheet
            // state reports a change. Otherwise the stored one from composer.P() is reused.
            val fitKeysChanged = offsetChanged or composer.g(isEnabled) or composer.f(valueChange) or composer.f(sheetState)
            var fitAction = composer.P()
            val emptySlot = h1.k.a
            // Identity with h1.k.a forces a build even when no key reported a change. Every cached
            // action below follows this same test.
            if (fitKeysChanged || fitAction === emptySlot) {
                fitAction = FitAction(isEnabled, valueChange, sheetOffsetState, sheetState, 0)
                composer.m0(fitAction)
            }
            c1.s5_2.k(fitAction as () -> Unit, e0.c2_2.e(modifierCompanion, 1.0f), false, null, null, null, null,
                EditSheetSingletons.fitButtonContent, composer, 805306416, 508)
            c1.y8_2.b(me.r9_2.a(R.string.gallery_crop_help, composer), null,
                (composer.j(c1.q1_2.a) as c1.p1_2).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                composer, 0, 0, 262138)

            // Preview box
            val previewWidth = e0.c2_2.e(modifierCompanion, 1.0f)
            val previewPadding = 16f
            val boxModifier = e0.c_2.B(previewWidth, 0.0f, previewPadding, 1)
            val boxPolicy = e0.p_2.d(x1.b_2.e, false)
            val boxKeyHash = composer.T.hashCode()
            val boxLocals = composer.l()
            val boxMaterialized = x1.a_2.c(composer, boxModifier)
            composer.f0()
            if (composer.S) {
                composer.k(nodeConstructor)
            } else {
                composer.p0()
            }
            h1.q_2.L(composer, boxPolicy, setMeasurePolicy)
            h1.q_2.L(composer, boxLocals, setLocalMap)
            NodeHelpers.setCompositeKeyHash(boxKeyHash, composer, setKeyHash, composer, applyKeyHash)
            h1.q_2.L(composer, boxMaterialized, setModifier)
            val imageUrl = wallpaper.imageUrl()
            val previewHeight = e0.c2_2.g(modifierCompanion, 220f)
            // cropScale serves as the aspect ratio here, in CropPreview and in the PreviewRequest
            // below.
            val aspectRatio = cropScale
            val previewModifier = y2.i0_2.v(
                b2.h_2.b(e0.c_2.j(previewHeight, aspectRatio), m0.e_2.a(previewPadding)),
                "edit-crop-preview"
            )
            // The settings are read once into locals. glassEffect, taken now, later decides
            // whether the strength and size sliders appear.
            val settings = editSettings
            val focusX = settings.focusX
            val glass = settings.glass
            val glassEffect = glass.effect
            val focusY = settings.focusY
            val zoom = settings.zoom
            val saturation = settings.saturation
            val brightness = settings.brightness
            val editor = cropEditor
            val editorChanged = composer.h(editor)
            var cropAction = composer.P()
            if (editorChanged || cropAction === emptySlot) {
                // A bound reference to the current editor, rebuilt only when composer.h(editor)
                // reports a change.
                cropAction = editor::crop
                composer.m0(cropAction)
            }
            val highRes = wallpaper.isHighRes
            // Example: a high-res wallpaper gives 1600, any other gives 600. The same rule is
            // repeated when building the PreviewRequest.
            val previewSize = if (highRes) 1600 else 600
            CropEditorWidgets.CropPreview(imageUrl, aspectRatio, previewModifier, focusX, focusY, zoom, saturation,
                brightness, cropAction as (Float, Float, Float) -> Unit, previewSize, highRes, null,
                GlassSettings.previewEffect(glass), composer, 0, 0, 2048)
            // Closes the preview box only; the column opened above stays open for the rows and
            // sliders that follow.
            composer.p(true)

            val spacing = 8f
            e0.c_2.c(null, e0.i_2.g(spacing), null, null, 0, 0,
                r1.i_2.d(1332139497, EditorRowContent(2, settings, editor), composer), composer, 1572912, 61)

            // Adjustment sliders
            val zoomLabel = me.r9_2.a(R.string.gallery_zoom, composer)
            val zoomValue = settings.zoom
            // Each slider below follows the same pattern: a label, the current value, a fixed
            // range, and an EditorValueAction keyed on editor and settings. The integer codes 1 to
            // 9 are each used once in this file.
            val zoomRange = 1.0f..4.0f
            val zoomKeysChanged = composer.h(editor) or composer.f(settings)
            var zoomAction = composer.P()
            if (zoomKeysChanged || zoomAction === emptySlot) {
                // Code 9 is the zoom slider; 1 to 4 go to the focus, saturation and brightness
                // sliders, and 5 to 8 go to the glass controls.
                zoomAction = EditorValueAction(9, settings, editor)
                composer.m0(zoomAction)
            }
            EditComponents.LabeledSlider(zoomLabel, zoomValue, zoomRange, zoomAction as (Float) -> Unit, composer, 0)

            val horizontalLabel = me.r9_2.a(R.string.gallery_horizontal_focus, composer)
            val horizontalValue = settings.focusX
            val horizontalRange = 0.0f..1.0f
            val horizontalKeysChanged = composer.h(editor) or composer.f(settings)
            var horizontalAction = composer.P()
            if (horizontalKeysChanged || horizontalAction === emptySlot) {
                horizontalAction = EditorValueAction(1, settings, editor)
                composer.m0(horizontalAction)
            }
            EditComponents.LabeledSlider(horizontalLabel, horizontalValue, horizontalRange,
                horizontalAction as (Float) -> Unit, composer, 0)

            val verticalLabel = me.r9_2.a(R.string.gallery_vertical_focus, composer)
            val verticalValue = settings.focusY
            val verticalRange = 0.0f..1.0f
            val verticalKeysChanged = composer.h(editor) or composer.f(settings)
            var verticalAction = composer.P()
            if (verticalKeysChanged || verticalAction === emptySlot) {
                verticalAction = EditorValueAction(2, settings, editor)
                composer.m0(verticalAction)
            }
            EditComponents.LabeledSlider(verticalLabel, verticalValue, verticalRange,
                verticalAction as (Float) -> Unit, composer, 0)

            // Unlike the other labels, saturation and brightness are looked up by string key
            // through LocalizedStrings, with an empty argument array.
            val saturationLabel = LocalizedStrings.stringFor("filter_saturation", arrayOf<xm.l_2>(), composer)
            val saturationValue = settings.saturation
            val saturationRange = 0.0f..2.0f
            val saturationKeysChanged = composer.h(editor) or composer.f(settings)
            var saturationAction = composer.P()
            if (saturationKeysChanged || saturationAction === emptySlot) {
                saturationAction = EditorValueAction(3, settings, editor)
                composer.m0(saturationAction)
            }
            EditComponents.LabeledSlider(saturationLabel, saturationValue, saturationRange,
                saturationAction as (Float) -> Unit, composer, 0)

            val brightnessLabel = LocalizedStrings.stringFor("filter_brightness", arrayOf<xm.l_2>(), composer)
            val brightnessValue = settings.brightness
            // A symmetric range, so 0 sits in the middle of the slider.
            val brightnessRange = -0.3f..0.3f
            val brightnessKeysChanged = composer.h(editor) or composer.f(settings)
            var brightnessAction = composer.P()
            if (brightnessKeysChanged || brightnessAction === emptySlot) {
                brightnessAction = EditorValueAction(4, settings, editor)
                composer.m0(brightnessAction)
            }
            EditComponents.LabeledSlider(brightnessLabel, brightnessValue, brightnessRange,
                brightnessAction as (Float) -> Unit, composer, 0)

            // Glass section
            c1.y8_2.b(me.r9_2.a(R.string.glass_title, composer),
                e0.c_2.D(modifierCompanion, 0.0f, 12f, 0.0f, spacing, 5), 0L, 0L, null, 0L, null, null, 0L, 0,
                false, 0, 0, (composer.j(localTypography) as c1.r9_2).i, composer, 48, 0, 131068)
            // Rebuilt on every pass from the current settings. A change to focus, zoom, saturation
            // or brightness therefore reaches the producer's keys through composer.f(request).
            val request = PreviewRequest(wallpaper.imageUrl(), if (wallpaper.isHighRes) 1600 else 600, aspectRatio,
                settings.focusX, settings.focusY, settings.zoom, settings.saturation, settings.brightness)
            val context = composer.j(y2.k0_2.b) as Context
            val requestChanged = composer.h(context) or composer.f(request)
            var previewProducer = composer.P()
            if (requestChanged || previewProducer === emptySlot) {
                // A new BackgroundTask is created only when the context or the request reports a
                // change.
                previewProducer = BackgroundTask(context, request, null, 26)
                composer.m0(previewProducer)
            }
            // The value may be null and is passed to GlassStylePicker as it is.
            val previewBitmap = h1.q_2.F(null, request, previewProducer as Function2<*, *, *>, composer, 6).value as Bitmap?
            val effectKeysChanged = composer.h(editor) or composer.f(settings)
            var effectAction = composer.P()
            if (effectKeysChanged || effectAction === emptySlot) {
                effectAction = EditorValueAction(5, settings, editor)
                composer.m0(effectAction)
            }
            CropEditorWidgets.GlassStylePicker(previewBitmap, glass, effectAction as (GlassEffect) -> Unit,
                ModifierExtensions.horizontalBleed(modifierCompanion, sidePadding), sidePadding, composer, 24576)
            // Both branches open a group with their own key and close it with p(false). The branch
            // that shows nothing still keeps the group structure.
            if (glassEffect != GlassEffect.NONE) {
                composer.b0(177194499)
                e0.c_2.h(composer, e0.c2_2.g(modifierCompanion, spacing))
                val strengthLabel = me.r9_2.a(R.string.glass_strength, composer)
                // Falls back to 0.6 when strengths has no entry for the selected effect, and
                // likewise 0.5 for sizes below.
                val strength = glass.strengths[glassEffect] ?: 0.6f
                val strengthRange = 0.0f..1.0f
                val strengthKeysChanged = composer.h(editor) or composer.f(settings)
                var strengthAction = composer.P()
                if (strengthKeysChanged || strengthAction === emptySlot) {
                    strengthAction = EditorValueAction(6, settings, editor)
                    composer.m0(strengthAction)
                }
                EditComponents.LabeledSlider(strengthLabel, strength, strengthRange,
                    strengthAction as (Float) -> Unit, composer, 0)
                val sizeLabel = me.r9_2.a(R.string.glass_size, composer)
                val size = glass.sizes[glassEffect] ?: 0.5f
                val sizeRange = 0.0f..1.0f
                val sizeKeysChanged = composer.h(editor) or composer.f(settings)
                var sizeAction = composer.P()
                if (sizeKeysChanged || sizeAction === emptySlot) {
                    sizeAction = EditorValueAction(7, settings, editor)
                    composer.m0(sizeAction)
                }
                EditComponents.LabeledSlider(sizeLabel, size, sizeRange, sizeAction as (Float) -> Unit, composer, 0)
                composer.p(false)
            } else {
                composer.b0(177518356)
                composer.p(false)
            }
            // The on/off toggle is shown whatever effect is selected, including NONE.
            val glassEnabled = glass.enabled
            val toggleKeysChanged = composer.h(editor) or composer.f(settings)
            var toggleAction = composer.P()
            if (toggleKeysChanged || toggleAction === emptySlot) {
                toggleAction = EditorValueAction(8, settings, editor)
                composer.m0(toggleAction)
            }
            CropEditorWidgets.GlassToggle(glassEnabled, toggleAction as (Boolean) -> Unit, 0, composer, 384, 0)

            // Button row
            val rowModifier = e0.c2_2.e(modifierCompanion, 1.0f)
            // A row with the same 8 spacing as the editor row above, holding the reset and close
            // buttons.
            val rowPolicy = e0.x1_2.a(e0.i_2.g, x1.b_2.J, composer, 6)
            val rowKeyHash = composer.T.hashCode()
            val rowLocals = composer.l()
            val rowMaterialized = x1.a_2.c(composer, rowModifier)
            composer.f0()
            if (composer.S) {
                composer.k(nodeConstructor)
            } else {
                composer.p0()
            }
            h1.q_2.L(composer, rowPolicy, setMeasurePolicy)
            h1.q_2.L(composer, rowLocals, setLocalMap)
            NodeHelpers.setCompositeKeyHash(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
            h1.q_2.L(composer, rowMaterialized, setModifier)
            val resetKeyChanged = composer.h(editor)
            var resetAction = composer.P()
            if (resetKeyChanged || resetAction === emptySlot) {
                // Keyed only on the editor, since resetEdit needs nothing else from this scope.
                resetAction = editor::resetEdit
                composer.m0(resetAction)
            }
            c1.s5_2.n(resetAction as () -> Unit, null, false, null, null, null,
                EditSheetSingletons.resetButtonContent, composer, 805306368, 510)
            val closeKeyChanged = composer.f(sheetOffsetState)
            var closeAction = composer.P()
            if (closeKeyChanged || closeAction === emptySlot) {
                // Depends only on the offset state, so it is rebuilt only when
                // composer.f(sheetOffsetState) reports a change.
                closeAction = StateUpdateAction(sheetOffsetState, 25)
                composer.m0(closeAction)
            }
            c1.s5_2.n(closeAction as () -> Unit, null, false, null, null, null,
                EditSheetSingletons.closeButtonContent, composer, 805306368, 510)
            // Closes the button row, then the outer column. These closing calls must mirror the
            // opens in reverse order.
            composer.p(true)
            composer.p(true)
        } else {
            // Reached when the changed-bit check fails; the whole sheet is skipped.
            composer.V()
        }
    }

    // ==================== Folding-feature layout ====================
    private fun invokeLambda2(scopeArg: Any?, composerArg: Any?, changedArg: Any?) {
        val verticalOrientation = r9.b_2.e
        val horizontalOrientation = r9.b_2.f
        // Starts as the incoming fold whatever its orientation, and is set to null below unless it
        // is horizontal.
        var horizontalFold = state as r9.c_2?
        val density = onValueChange as u3.c_2
        val windowInfo = imageInfo as WindowInfo
        val scope = scopeArg as e0.w_2
        val composer = composerArg as h1.h0_2
        var changed = changedArg as Int
        val centerVertically = x1.b_2.J
        val topStart = x1.b_2.a
        // Fills the scope bits when none are set. Example: changed = 0 with composer.f(scope)
        // false becomes 2. Then 2 and 0x13 is 2, which is not 18, so the body runs. With changed =
        // 16 the same path gives 18 and skips to V().
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.f(scope)) 4 else 2)
        }
        val shouldRun = (changed and 0x13) != 18
        if (composer.S(changed and 1, shouldRun)) {
            // Split the fold into a vertical (left/right) or horizontal (top/bottom) one
            val verticalFold: r9.c_2?
            if (horizontalFold != null) {
                val bounds = horizontalFold.a
                // Orientation rule: bounds.b() greater than bounds.a() means horizontal, otherwise
                // vertical. verticalFold must be taken here, before the next step may null
                // horizontalFold, so at most one of the two is non-null.
                verticalFold = if ((if (bounds.b() > bounds.a()) horizontalOrientation else verticalOrientation) == verticalOrientation) {
                    horizontalFold
                } else {
                    null
                }
            } else {
                verticalFold = null
            }
            if (horizontalFold != null) {
                val bounds = horizontalFold.a
                if ((if (bounds.b() > bounds.a()) horizontalOrientation else verticalOrientation) != horizontalOrientation) {
                    horizontalFold = null
                }
            }
            // Each edge is a side of the fold rectangle minus the offset, passed through
            // density.R. Example: fold left 1000 with offset a of 40 gives R(960). With no fold of
            // that orientation, the edge is R of 0 minus the offset.
            val foldLeft = (if (verticalFold != null) verticalFold.a.c().left else 0).toFloat()
            val offset = offsetState
            val leftEdge = density.R(foldLeft - (offset.value as d2.c_2).a)
            val rightEdge = density.R((if (verticalFold != null) verticalFold.a.c().right else 0) - (offset.value as d2.c_2).a)
            val topEdge = density.R((if (horizontalFold != null) horizontalFold.a.c().top else 0) - (offset.value as d2.c_2).b)
            val bottomEdge = density.R((if (horizontalFold != null) horizontalFold.a.c().bottom else 0) - (offset.value as d2.c_2).b)
            val modifierCompanion = x1.n_2.a
            val settings = editSettings
            val aspectRatio = cropScale
            val editor = cropEditor
            val isEnabled = enabled
            if (horizontalFold != null) {
                val minPaneHeight = 180f
                // Passes only when u3.f_2.b comes out positive both for topEdge against 180 and
                // for the space under the fold (scope.b() minus bottomEdge) against 180.
                if (u3.f_2.b(topEdge, minPaneHeight) > 0 && u3.f_2.b(scope.b() - bottomEdge, minPaneHeight) > 0) {
                    // Preview above the fold, controls below it
                    composer.b0(-940196282)
                    val columnPolicy = e0.x_2.a(e0.i_2.c, x1.b_2.M, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = x1.a_2.c(composer, modifierCompanion)
                    val nodeConstructor = x2.g.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = x2.g.f
                    h1.q_2.L(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = x2.g.e
                    h1.q_2.L(composer, columnLocals, setLocalMap)
                    val setKeyHash = x2.g.g
                    h1.q_2.L(composer, columnKeyHash, setKeyHash)
                    val applyKeyHash = x2.g.h
                    h1.q_2.H(composer, applyKeyHash)
                    val setModifier = x2.g.d
                    h1.q_2.L(composer, columnMaterialized, setModifier)
                    // The top pane takes full width and a height of exactly topEdge, so the
                    // preview ends where the fold starts.
                    val topPaneModifier = e0.c2_2.g(e0.c2_2.e(modifierCompanion, 1.0f), topEdge)
                    val boxPolicy = e0.p_2.d(topStart, false)
                    val boxKeyHash = composer.T.hashCode()
                    val boxLocals = composer.l()
                    val boxMaterialized = x1.a_2.c(composer, topPaneModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    h1.q_2.L(composer, boxPolicy, setMeasurePolicy)
                    h1.q_2.L(composer, boxLocals, setLocalMap)
                    NodeHelpers.setCompositeKeyHash(boxKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    h1.q_2.L(composer, boxMaterialized, setModifier)
                    // With no image in the settings, a placeholder takes the preview's place. Both
                    // branches open and close their own group.
                    if (settings.image != null) {
                        composer.b0(-381558000)
                        EditComponents.EditPreview(settings, aspectRatio, editor, e0.c2_2.c, true, null, composer, 27648, 32)
                        composer.p(false)
                    } else {
                        composer.b0(-381554701)
                        EditComponents.PreviewPlaceholder(0, composer)
                        composer.p(false)
                    }
                    composer.p(true)
                    val foldHeight = u3.f_2(bottomEdge - topEdge)
                    val zero = 0f
                    // The gap matches the fold's height and is floored at zero. Example: topEdge
                    // 300 and bottomEdge 300 give a zero-height spacer.
                    e0.c_2.h(composer, e0.c2_2.g(modifierCompanion, foldHeight.coerceAtLeast(u3.f_2(zero)).a))
                    // The panel below the fold is composed with EditLocals.LocalInset provided as
                    // zero.
                    h1.q_2.a(
                        EditLocals.LocalInset.a(u3.f_2(zero)),
                        r1.i_2.d(-137115449, EditPanelContent(settings, aspectRatio, editor, isEnabled), composer),
                        composer, 56
                    )
                    composer.p(true)
                    composer.p(false)
                    // Returns once the column and the branch group are closed, so none of the
                    // layouts below are composed.
                    return
                }
            }
            // Needs room on both sides: leftEdge against 250 and the width right of the fold
            // against 280. A horizontal fold that failed its own check has verticalFold null, so
            // it falls through to the last branch.
            if (verticalFold != null && (u3.f_2.b(leftEdge, 250f) > 0 && u3.f_2.b(scope.c() - rightEdge, 280f) > 0)) {
                // Controls left of the fold, preview right of it
                composer.b0(-940176593)
                val rowPolicy = e0.x1_2.a(e0.i_2.a, centerVertically, composer, 0)
                val rowKeyHash = composer.T.hashCode()
                val rowLocals = composer.l()
                val rowMaterialized = x1.a_2.c(composer, modifierCompanion)
                val nodeConstructor = x2.g.b
                composer.f0()
                if (composer.S) {
                    composer.k(nodeConstructor)
                } else {
                    composer.p0()
                }
                val setMeasurePolicy = x2.g.f
                h1.q_2.L(composer, rowPolicy, setMeasurePolicy)
                val setLocalMap = x2.g.e
                h1.q_2.L(composer, rowLocals, setLocalMap)
                val setKeyHash = x2.g.g
                h1.q_2.L(composer, rowKeyHash, setKeyHash)
                val applyKeyHash = x2.g.h
                h1.q_2.H(composer, applyKeyHash)
                val setModifier = x2.g.d
                h1.q_2.L(composer, rowMaterialized, setModifier)
                // The controls pane is given width leftEdge, so it ends at the fold's left side.
                EditComponents.EditControls(settings, aspectRatio, editor, e0.c2_2.p(modifierCompanion, leftEdge),
                    isEnabled, false, composer, 0, 32)
                val foldWidth = u3.f_2(rightEdge - leftEdge)
                var bottomPadding = 0f
                // bottomPadding is still 0 at this point, so the gap's floor is zero. It is
                // reassigned just below.
                e0.c_2.h(composer, e0.c2_2.p(modifierCompanion, foldWidth.coerceAtLeast(u3.f_2(bottomPadding)).a))
                if (!(1.0f > 0.0)) {
                    f0.a_2.a("invalid weight; must be greater than zero")
                }
                val weightModifier = e0.k1_2(1.0f, true)
                // The bottom inset is applied only when enabled. Each branch opens its own group,
                // and the single p(false) after both closes it.
                if (isEnabled) {
                    composer.b0(1673553919)
                    bottomPadding = EditComponents.bottomInset(composer)
                } else {
                    composer.b0(1673554642)
                }
                composer.p(false)
                val paneModifier = e0.c_2.D(weightModifier, 0.0f, 0.0f, 0.0f, bottomPadding, 7)
                val boxPolicy = e0.p_2.d(topStart, false)
                val boxKeyHash = composer.T.hashCode()
                val boxLocals = composer.l()
                val boxMaterialized = x1.a_2.c(composer, paneModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(nodeConstructor)
                } else {
                    composer.p0()
                }
                h1.q_2.L(composer, boxPolicy, setMeasurePolicy)
                h1.q_2.L(composer, boxLocals, setLocalMap)
                NodeHelpers.setCompositeKeyHash(boxKeyHash, composer, setKeyHash, composer, applyKeyHash)
                h1.q_2.L(composer, boxMaterialized, setModifier)
                if (settings.image != null) {
                    composer.b0(-1818842615)
                    EditComponents.EditPreview(settings, aspectRatio, editor, e0.c2_2.c, false, null, composer, 3072, 48)
                } else {
                    composer.b0(-1818840452)
                    EditComponents.PreviewPlaceholder(0, composer)
                }
                composer.p(false)
                // Called after the preview group closes, with the flags true, true and false.
                ComposeHelpers.endGroups(composer, true, true, false)
            } else if (windowInfo.isExpanded && settings.image != null && verticalFold == null && horizontalFold == null) {
                // Wide window without a fold: controls and preview side by side
                composer.b0(-940159055)
                val rowPolicy = e0.x1_2.a(e0.i_2.a, centerVertically, composer, 0)
                val rowKeyHash = composer.T.hashCode()
                val rowLocals = composer.l()
                val rowMaterialized = x1.a_2.c(composer, modifierCompanion)
                val nodeConstructor = x2.g.b
                composer.f0()
                if (composer.S) {
                    composer.k(nodeConstructor)
                } else {
                    composer.p0()
                }
                val setMeasurePolicy = x2.g.f
                h1.q_2.L(composer, rowPolicy, setMeasurePolicy)
                val setLocalMap = x2.g.e
                h1.q_2.L(composer, rowLocals, setLocalMap)
                val setKeyHash = x2.g.g
                h1.q_2.L(composer, rowKeyHash, setKeyHash)
                val applyKeyHash = x2.g.h
                h1.q_2.H(composer, applyKeyHash)
                val setModifier = x2.g.d
                h1.q_2.L(composer, rowMaterialized, setModifier)
                // The controls receive 1.08 from e0.z1_2.a, against the 1.0 used for the preview
                // pane.
                EditComponents.EditControls(settings, aspectRatio, editor, e0.z1_2.a(1.08f), isEnabled, false, composer, 0, 32)
                val weightModifier = e0.z1_2.a(1.0f)
                val startPadding = 8f
                val bottomPadding: Float
                if (isEnabled) {
                    composer.b0(-1973188288)
                    bottomPadding = EditComponents.bottomInset(composer)
                    composer.p(false)
                } else {
                    composer.b0(-1973187565)
                    composer.p(false)
                    bottomPadding = 0f
                }
                // The preview pane gets a start padding of 8, plus the bottom inset when enabled.
                val paneModifier = e0.c_2.D(weightModifier, startPadding, 0.0f, 0.0f, bottomPadding, 6)
                val boxPolicy = e0.p_2.d(topStart, false)
                val boxKeyHash = composer.T.hashCode()
                val boxLocals = composer.l()
                val boxMaterialized = x1.a_2.c(composer, paneModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(nodeConstructor)
                } else {
                    composer.p0()
                }
                h1.q_2.L(composer, boxPolicy, setMeasurePolicy)
                h1.q_2.L(composer, boxLocals, setLocalMap)
                NodeHelpers.setCompositeKeyHash(boxKeyHash, composer, setKeyHash, composer, applyKeyHash)
                h1.q_2.L(composer, boxMaterialized, setModifier)
                EditComponents.EditPreview(settings, aspectRatio, editor, e0.c2_2.c, false, null, composer, 3072, 48)
                ComposeHelpers.endGroups(composer, true, true, false)
            } else {
                composer.b0(-940148520)
                // Used for narrow windows, for folds too small for a split, and for expanded
                // windows without an image. Only the controls are shown.
                EditComponents.EditControls(settings, aspectRatio, editor, e0.c2_2.c, isEnabled, false, composer, 3072, 32)
                composer.p(false)
            }
        } else {
            // Reached when the changed-bit check fails; nothing in the layout is composed.
            composer.V()
        }
    }
}
