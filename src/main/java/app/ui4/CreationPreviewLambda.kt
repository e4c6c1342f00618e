/*
 * Draws the creation preview for a CreationProject. Variant 0 pads and aligns a box, and passes a
 * copy of this object with variant 1 as that box's content. Variant 1 builds a rounded, bordered
 * canvas at the project's aspect ratio and attaches two pointer handlers to it. The first handler
 * comes from CanvasGestureHandler and the second from n0.c1_2, and each is reused from P until one
 * of its input checks returns true. Inside the canvas it shows the session bitmap when there is
 * one, a select-photo button when any project photo lacks a uri, and a loading overlay while
 * loading holds true.
 */
package app.ui4

import android.graphics.Bitmap
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import cyvinix.wallpaper.one4wall.R
import app.wallpaper5.CreationProject
import app.wallpaper5.CreationTools

// variant 0 lays out the canvas inside BoxWithConstraints; any other variant is that box's content
class CreationPreviewLambda(
    val project: CreationProject,
    val selectedImage: h1.y0_2,
    val prompt: h1.y0_2,
    val seed: h1.y0_2,
    val scale: h1.e1_2,
    val actions: CreationController,
    val dispatcher: xn.c0_2,
    val pickedPhoto: CreationTools,
    val flag: h1.y0_2,
    val pickCallback: h1.y0_2,
    val showPhotoPicker: h1.y0_2,
    val session: h1.o2_2,
    val loading: h1.y0_2,
    val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val modifier = p1 as x1.q_2
                val composer = p2 as h1.h0_2
                var changed = p3 as Int
                // This runs only when bits 1 and 2 (mask 6) are both clear. It then sets one of
                // them from f(modifier): 4 when f returns true, 2 otherwise. For example, changed
                // 0 with f true becomes 4.
                if (changed and 6 == 0) {
                    changed = changed or if (!composer.f(modifier)) 2 else 4
                }
                // The second argument is false only when changed and 0x13 equals 18. For example,
                // changed 4 gives 0 and so passes true, while changed 18 gives 18 and passes
                // false.
                if (composer.S(changed and 1, changed and 0x13 != 18)) {
                    // The content is a new CreationPreviewLambda built from the same captured
                    // values with variant 1, so both branches read the same state. The modifier is
                    // first passed through e0.c_2.A with 14f.
                    e0.c_2.a(
                        e0.c_2.A(modifier, 14f, 10),
                        x1.b_2.e,
                        r1.i_2.d(
                            193013205,
                            CreationPreviewLambda(
                                project, selectedImage, prompt, seed, scale, actions, dispatcher, pickedPhoto,
                                flag, pickCallback, showPhotoPicker, session, loading, 1,
                            ),
                            composer,
                        ),
                        composer,
                        3120,
                        4,
                    )
                } else {
                    // Only V is called on this path, so none of the layout calls in the other
                    // branch run.
                    composer.V()
                }
            }
            else -> {
                val scope = p1 as e0.w_2
                val composer = p2 as h1.h0_2
                var changed = p3 as Int
                // Uses the same bit check as variant 0, applied to the box scope instead of the
                // modifier.
                if (changed and 6 == 0) {
                    changed = changed or if (!composer.f(scope)) 2 else 4
                }
                if (composer.S(changed and 1, changed and 0x13 != 18)) {
                    // keys that restart the canvas gesture handler
                    val keys = arrayOfNulls<Any>(4)
                    val id: String = project.id
                    keys[0] = id
                    // Width divided by height: 1080 by 1920 gives 0.5625. A height of 0 gives an
                    // infinite or NaN float, not an exception.
                    val ratio = project.width.toFloat() / project.height.toFloat()
                    val maxWidth = u3.f_2(scope.c())
                    // Passes the scope's c() width and b() times the ratio to me.i7_2.d. For
                    // example, b() of 600 with ratio 0.5625 gives 337.5 as the second argument.
                    // Field a of the result is the width handed to p below.
                    val fittedWidth = (me.i7_2.d(maxWidth, u3.f_2(scope.b() * ratio)) as u3.f_2).a
                    val modifierCompanion = x1.n_2.a
                    // The width is applied first, then j derives the height from the same ratio,
                    // so the canvas keeps the project's proportions.
                    val sizedCanvas = e0.c_2.j(e0.c2_2.p(modifierCompanion, fittedWidth), ratio)
                    val cornerRadius = 24f
                    // The same 24f radius shapes both the clip here and the border below, so the
                    // two outlines match.
                    val canvas = y.o_2.g(b2.h_2.b(sizedCanvas, m0.e_2.a(cornerRadius)), e2.z_2.b, e2.k0_2.b)
                    val border = CommonUi.contentPadding(0.0f, composer, 1)
                    val shape = m0.e_2.a(cornerRadius)
                    // The "creation-canvas" tag is added after the border, and both pointer
                    // modifiers are stacked on top of this value.
                    val tagged = y2.i0_2.v(y.o_2.j(canvas, border.a, border.b, shape), "creation-canvas")
                    keys[1] = prompt.value as String
                    keys[2] = scale.h()
                    keys[3] = (selectedImage.value as CreationCanvasState).content
                    // If any of these checks returns true, or P yields h1.k.a, a new
                    // CanvasGestureHandler is built and passed to m0. Otherwise the value read
                    // from P is reused as the handler.
                    val gestureInvalid = composer.f(selectedImage) or composer.f(prompt) or composer.f(seed) or
                        composer.f(scale) or composer.h(actions) or composer.h(dispatcher)
                    var gestureHandler = composer.P()
                    val empty = h1.k.a
                    if (gestureInvalid || gestureHandler == empty) {
                        gestureHandler = CanvasGestureHandler(
                            selectedImage, prompt, seed, scale, actions, dispatcher, pickCallback,
                        )
                        composer.m0(gestureHandler)
                    }
                    val interaction = gestureHandler as PointerInputEventHandler
                    // The four keys and the remembered handler go into r2.h0_2 together with two
                    // nulls and 3.
                    val gestureCanvas = tagged.d(r2.h0_2(null, null, keys, interaction, 3))
                    // The tap handler follows the same reuse rule, but its checks cover
                    // pickedPhoto, scale, prompt and flag.
                    val tapInvalid = composer.h(pickedPhoto) or composer.f(scale) or composer.f(prompt) or
                        composer.f(flag)
                    var tapHandler = composer.P()
                    if (tapInvalid || tapHandler == empty) {
                        tapHandler = n0.c1_2(pickedPhoto, scale, prompt, flag)
                        composer.m0(tapHandler)
                    }
                    // The tap handler is attached with the project id as its key, on top of the
                    // gesture modifier.
                    val canvasModifier = r2.i0_2.a(gestureCanvas, id, tapHandler as PointerInputEventHandler)
                    val measurePolicy = e0.p_2.d(x1.b_2.a, false)
                    val compoundKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = x1.a_2.c(composer, canvasModifier)
                    val nodeFactory = x2.g.b
                    // After f0, each L call pairs one value with one x2.g field: the measure
                    // policy with f, the local map with e, the key hash with g and the
                    // materialized modifier with d. H receives x2.g.h.
                    composer.f0()
                    // k receives the node factory only when the S property is true; otherwise p0
                    // is called.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    h1.q_2.L(composer, measurePolicy, x2.g.f)
                    h1.q_2.L(composer, localMap, x2.g.e)
                    h1.q_2.L(composer, compoundKeyHash, x2.g.g)
                    h1.q_2.H(composer, x2.g.h)
                    h1.q_2.L(composer, materialized, x2.g.d)
                    // With no bitmap in session, nothing is drawn here. Each branch still calls b0
                    // with its own integer, then p(false).
                    val creationBitmap = session.value as Bitmap?
                    if (creationBitmap == null) {
                        composer.b0(521228609)
                        composer.p(false)
                    } else {
                        composer.b0(521228610)
                        // The bitmap is drawn with e0.c2_2.c, v2.h_2.b and the creation_preview
                        // string.
                        y.o_2.d(
                            e2.h_2(creationBitmap),
                            me.r9_2.a(R.string.creation_preview, composer),
                            e0.c2_2.c,
                            v2.h_2.b,
                            composer,
                            24960,
                        )
                        composer.p(false)
                    }
                    val boxScope = e0.u_2.a
                    // True when at least one photo has a null uri. An empty photos list gives
                    // false, so no button appears.
                    val needsPhoto = project.photos.any { photo -> photo.uri == null }
                    if (needsPhoto) {
                        composer.b0(2095030212)
                        val selectPhotoLabel = ResourceStrings.localized("select_photo", arrayOf(), composer)
                        val pickerInvalid = composer.f(showPhotoPicker)
                        var onSelectPhoto = composer.P()
                        if (pickerInvalid || onSelectPhoto == empty) {
                            // This callback is built from showPhotoPicker with tag 6. It is
                            // rebuilt only when showPhotoPicker's check returns true or P yields
                            // h1.k.a.
                            onSelectPhoto = StateUpdateLambda(showPhotoPicker, 6)
                            composer.m0(onSelectPhoto)
                        }
                        // The button is aligned through boxScope.a with x1.b_2.e, the same
                        // alignment value the outer box receives in variant 0.
                        CommonUi.paywallButton(
                            selectPhotoLabel,
                            onSelectPhoto as () -> Unit,
                            boxScope.a(modifierCompanion, x1.b_2.e),
                            false,
                            null,
                            46f,
                            null,
                            composer,
                            196608,
                            88,
                        )
                    } else {
                        composer.b0(521528039)
                    }
                    // This single p(false) closes whichever b0 the photo check opened. p(true)
                    // follows it, and the loading overlay is emitted only after that call.
                    composer.p(false)
                    composer.p(true)
                    // loading must hold a Boolean. The overlay uses a 14f rounded shape, a surface
                    // color at 0.95f and the shared loadingIndicator content, aligned with
                    // x1.b_2.H.
                    if (loading.value as Boolean) {
                        composer.b0(802167780)
                        c1.o8_2.a(
                            boxScope.a(modifierCompanion, x1.b_2.H),
                            m0.e_2.a(14f),
                            CommonUi.surfaceColor(0.95f, composer),
                            0L,
                            0.0f,
                            0.0f,
                            null,
                            ComposableLambdas.loadingIndicator,
                            composer,
                            12582912,
                            120,
                        )
                        composer.p(false)
                    } else {
                        composer.b0(-902372915)
                        composer.p(false)
                    }
                } else {
                    composer.V()
                }
            }
        }
        // Both variants return Unit; all output goes through the composer calls.
        return Unit
    }
}
