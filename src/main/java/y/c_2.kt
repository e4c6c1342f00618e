/*
 * Runs one of twelve suspend bodies chosen by the label a. The bodies are: awaiting source.a with
 * an interaction (labels 0 and 1), running a block on a text classifier, registering with a
 * holder, collecting a flow, and clearing a view's composition tag after a recomposer call. The
 * rest track a popup's on-screen position per frame, save looks after a load, crop and tone a
 * bitmap, run an import job for a Uri, run a job with a text string, and send to a channel.
 * Callers go through invoke, which builds a fresh instance with create and then runs invokeSuspend
 * on it. Within a body, b is the resume point: each suspending call records the next label first,
 * so a resume enters the matching branch.
 */
package y

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.textclassifier.TextClassifier
import com.google.android.gms.internal.ads.cy0
import imaging.ColorMatrices
import imaging.CropMath
import java.util.concurrent.CancellationException
import app.wallpaper3.aa_2
import app.wallpaper3.w7_2
import app.wallpaper5.Wallpaper
import cyvinix.wallpaper.one4wall.R
import ui.EditSpec
import ui.LooksUiState
import ui.LooksViewModel
import ui.MainViewModel
import ui.WallpaperSection
import y2.a3
import y2.c2_2

// Several coroutine bodies share this class; [a] selects the one that runs.
class c_2 : en.j_2, mn.e_2 {

    /**
     * Chooses the body in create and invokeSuspend and never changes after construction; any value
     * outside 0 to 10 falls to the channel-send body.
     */
    @JvmField
    val a: Int

    /**
     * Resume label: 0 on first entry, then 1, or 2 in body 7, after a suspension point; any other
     * value makes invokeSuspend throw. Body 8 instead keeps its requested output size here, since
     * it never suspends.
     */
    @JvmField
    var b: Int = 0

    /**
     * First captured value. For bodies 3, 6 and the channel body it holds the argument passed to
     * create, and bodies 3 and 6 rewrite it before suspending so the resumed branch can read it
     * back.
     */
    @JvmField
    var c: Any? = null

    /**
     * Second captured value, fixed at construction and cast back to the body's expected type on
     * every use.
     */
    @JvmField
    val d: Any?

    constructor(value: Any?, comp: cn.c_2?, lab: Int) : super(2, comp) {
        // Used by create for bodies 3, 6 and the channel body, which leave c null here and set it
        // right afterwards.
        a = lab
        d = value
    }

    /**
     * Two-value form used for most labels; first goes to c and second to d.
     */
    constructor(
        first: Any?,
        second: Any?,
        comp: cn.c_2?,
        lab: Int
    ) : super(2, comp) {
        a = lab
        c = first
        d = second
    }

    /**
     * Builds the text-classifier body, so the label is always 2 whatever the caller passes.
     */
    constructor(
        first: TextClassifier?,
        second: mn.e_2,
        comp: cn.c_2?
    ) : super(2, comp) {
        a = 2
        c = first
        d = second
    }

    // The requested output size is kept in the label field [b].
    constructor(
        bitmap: Bitmap,
        spec: EditSpec,
        size: Int,
        comp: cn.c_2?
    ) : super(2, comp) {
        a = 8
        c = bitmap
        d = spec
        b = size
    }

    /**
     * Returns a fresh instance of the same body, with c and d cast to that body's types and the
     * new completion attached. Each invoke therefore starts at b = 0, except body 8, which copies
     * b to keep its size. A value of the wrong type in c or d fails here with ClassCastException.
     */
    override fun create(value: Any?, completion: cn.c_2): cn.c_2 = when (a) {
        0 -> c_2(
            c as c0.i_2,
            d as c0.f_2,
            completion,
            0
        )

        1 -> c_2(
            c as c0.i_2,
            d as c0.g,
            completion,
            1
        )

        2 -> c_2(
            c as TextClassifier?,
            d as mn.e_2,
            completion
        )

        // The create argument becomes c, the value body 3 reads as its session.
        3 -> c_2(
            d as y2.m0_2,
            completion,
            3
        ).also { result ->
            result.c = value
        }

        4 -> c_2(
            c as ao.c1_2,
            d as c2_2,
            completion,
            4
        )

        5 -> c_2(
            c as h1.y1_2,
            d as View,
            completion,
            5
        )

        // Here the create argument becomes the scope whose loop condition body 6 checks.
        6 -> c_2(
            d as y3.x_2,
            completion,
            6
        ).also { result ->
            result.c = value
        }

        7 -> c_2(
            c as LooksViewModel,
            d as mn.c_2,
            completion,
            7
        )

        8 -> c_2(
            c as Bitmap,
            d as EditSpec,
            b,
            completion
        )

        9 -> c_2(
            c as MainViewModel,
            d as Uri,
            completion,
            9
        )

        10 -> c_2(
            c as MainViewModel,
            d as String,
            completion,
            10
        )
        else -> c_2(
            d as zn.u_2,
            completion,
            11
        ).also { result ->
            result.c = value
        }
    }

    /**
     * Casts the two arguments, builds a new instance through create and starts it with the value
     * xm.b0_2.a.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (a) {
        // Bodies 3 and 4 end only by suspending or by throwing bg.o_2, so invoke reports the
        // suspended marker instead of passing a result on.
        3 -> {
            (create(p1 as y2.v1_2, p2 as cn.c_2) as c_2).invokeSuspend(xm.b0_2.a)
            dn.a_2.COROUTINE_SUSPENDED
        }
        4 -> {
            (create(p1 as xn.c0_2, p2 as cn.c_2) as c_2).invokeSuspend(xm.b0_2.a)
            dn.a_2.COROUTINE_SUSPENDED
        }
        else -> (create(p1 as xn.c0_2, p2 as cn.c_2) as c_2).invokeSuspend(xm.b0_2.a)
    }

    override fun invokeSuspend(
        value: Any?
    ): Any? {
        when (a) {
            0 -> {
                val suspended = dn.a_2.COROUTINE_SUSPENDED
                when (b) {
                    0 -> {
                        w7_2.c(value)
                        val source = c as c0.i_2
                        val interaction = d as c0.f_2
                        // Setting b before the call means a later resume enters branch 1 rather
                        // than repeating source.a.
                        b = 1
                        if (source.a(interaction, this) === suspended) return suspended
                    }

                    1 -> w7_2.c(value)
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return xm.b0_2.a
            }

            // Same flow as body 0, but the interaction is a c0.g.
            1 -> {
                val suspended = dn.a_2.COROUTINE_SUSPENDED
                when (b) {
                    0 -> {
                        w7_2.c(value)
                        val source = c as c0.i_2
                        val interaction = d as c0.g
                        b = 1
                        if (source.a(interaction, this) === suspended) return suspended
                    }

                    1 -> w7_2.c(value)
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return xm.b0_2.a
            }

            // Returns null without calling the block when the classifier is null; otherwise it
            // returns whatever the block returns, including the suspended marker.
            2 -> {
                var result: Any? = dn.a_2.COROUTINE_SUSPENDED
                when (b) {
                    0 -> {
                        w7_2.c(value)
                        val actualTextClassifier =
                            c as TextClassifier?
                        result = if (actualTextClassifier != null) {
                            val block = d as mn.e_2
                            b = 1
                            val blockResult = block.invoke(
                                actualTextClassifier, this
                            )
                            if (blockResult === result) result else blockResult
                        } else null
                    }

                    // After a suspension the block's result arrives as value and is returned
                    // unchanged.
                    1 -> {
                        w7_2.c(value)
                        result = value
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return result
            }

            // Body 3 never returns a value: after resuming, and also when nothing suspends, it
            // reaches the throw below.
            3 -> {
                val suspended = dn.a_2.COROUTINE_SUSPENDED
                when (b) {
                    0 -> {
                        w7_2.c(value)
                        val session = c as y2.v1_2
                        val owner = d as y2.m0_2
                        // Stores the session in c so branch 1 can read it after a resume.
                        c = session
                        b = 1
                        val continuation = xn.m_2(
                            1,
                            aa_2.b(this)
                        )
                        // s() runs first. Then holder.b is replaced, and only then is e2.s_2,
                        // built from the session and owner, passed to u.
                        continuation.s()
                        val holder = owner.b
                        val pending = holder.a
                        pending.a()
                        // pending.a() has already been called on the pending value before the new
                        // n3.a0_2 built from holder and pending is stored in holder.b.
                        val next = n3.a0_2(holder, pending)
                        holder.b.set(next)
                        continuation.u(e2.s_2(9, session, owner))
                        // When r() returns the suspended marker, the body suspends with b already
                        // set to 1.
                        if (continuation.r() === suspended) return suspended
                    }

                    1 -> {
                        val session = c as y2.v1_2
                        w7_2.c(value)
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }

                throw bg.o_2(21, 0.toByte())
            }

            // Collects flow c with a di.v0_2 collector built from owner; when collection returns,
            // body 4 also ends in the throw below.
            4 -> {
                val suspended = dn.a_2.COROUTINE_SUSPENDED
                when (b) {
                    0 -> {
                        w7_2.c(value)
                        val flow: ao.h_2 = c as ao.c1_2
                        val owner = d as c2_2
                        val collector = di.v0_2(owner, 6)
                        b = 1
                        if (flow.c(collector, this)
                            === suspended)
                            return suspended
                    }

                    1 -> w7_2.c(value)
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }

                throw bg.o_2(21, 0.toByte())
            }

            // Awaits ao.s0_2.k on recomposer.u, then clears the view's composition-context tag
            // whether the call completed or threw.
            5 -> {
                val recomposer = c as h1.y1_2
                val view = d as View
                val suspended = dn.a_2.COROUTINE_SUSPENDED
                // The exception is caught into failure rather than thrown, so the tag cleanup
                // below runs before it is rethrown.
                val failure: Throwable? = when (b) {
                    0 -> {
                        w7_2.c(value)
                        try {
                            b = 1
                            val ret = ao.s0_2.k(
                                recomposer.u,
                                ao.a1(2, 2, null),
                                this
                            )
                            // A non-suspended return is mapped to xm.b0_2.a, so only the suspended
                            // marker leaves the body here, before any cleanup.
                            if ((if (ret !== suspended) xm.b0_2.a else ret) === suspended) {
                                return suspended
                            }
                            null
                        } catch (th: Throwable) {
                            th
                        }
                    }
                    1 -> try {
                        w7_2.c(value)
                        null
                    } catch (th: Throwable) {
                        th
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                // Not reached when suspended; runs on completion and on failure.
                if (a3.a(view) === recomposer) {
                    // Cleared only while a3.a(view) still returns this recomposer, so a context
                    // set on the view by other code is left in place.
                    view.setTag(
                        R.id.androidx_compose_ui_view_composition_context,
                        null
                    )
                }
                // Rethrown after cleanup so callers still see the original failure.
                if (failure != null) {
                    throw failure
                }
                return xm.b0_2.a
            }

            // Keeps the scope in c so each resume recovers it. Branch 1 repeats the position check
            // the loop makes after a frame, because a resume re-enters here instead of inside the
            // loop.
            6 -> {
                val suspended = dn.a_2.COROUTINE_SUSPENDED
                val scope: xn.c0_2
                when (b) {
                    0 -> {
                        w7_2.c(value)
                        scope = c as xn.c0_2
                    }
                    1 -> {
                        scope = c as xn.c0_2
                        w7_2.c(value)
                        val popup = d as y3.x_2
                        // popup.f0 is a reused two-element array, so the old coordinates are
                        // copied out before getLocationOnScreen overwrites it in place. For
                        // example, [100, 40] becoming [100, 52] differs in y, so p() runs.
                        val location = popup.f0
                        if (popup.isAttachedToWindow) {
                            val oldX = location[0]
                            val oldY = location[1]
                            popup.M.getLocationOnScreen(location)
                            if (oldX != location[0] || oldY != location[1]) {
                                popup.p()
                            }
                        }
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }

                // Once per frame, refresh the position when the anchor moved on screen.
                while (xn.e0_2.x(scope)) {
                    val frameCallback = y3.c_2.c
                    // c and b are written on every pass, so a resume lands in branch 1 with the
                    // scope available.
                    c = scope
                    b = 1
                    if (context.get(y2.u1_2.a) != null) {
                        throw ClassCastException()
                    }
                    if (h1.q_2.w(context).a(frameCallback, this) === suspended) {
                        return suspended
                    }
                    val popup = d as y3.x_2
                    val location = popup.f0
                    // A detached popup skips the check, but the loop still waits for the next
                    // frame.
                    if (!popup.isAttachedToWindow) {
                        continue
                    }
                    val oldX = location[0]
                    val oldY = location[1]
                    popup.M.getLocationOnScreen(location)
                    if (oldX == location[0] && oldY == location[1]) {
                        continue
                    }
                    popup.p()
                }

                return xm.b0_2.a
            }

            // Waits for loadJob, then runs a0.w3_2 with onDone on fo.d_2.c. Any exception other
            // than cancellation instead sets the looks_save_failed message in uiState.
            7 -> {
                val viewModel = c as LooksViewModel
                val suspended = dn.a_2.COROUTINE_SUSPENDED
                // Labels 0 to 2 are valid here: 1 resumes after loadJob.o, 2 after the dispatched
                // job.
                if (b != 0 && b != 1 && b != 2) {
                    throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                if (b == 0) {
                    w7_2.c(value)
                }
                try {
                    when (b) {
                        0 -> {
                            val loadJob = viewModel.loadJob
                            b = 1
                            if (loadJob.o(this) === suspended) {
                                return suspended
                            }
                        }
                        1 -> w7_2.c(value)
                        else -> {
                            w7_2.c(value)
                            return xm.b0_2.a
                        }
                    }

                    // Reached from label 0 when loadJob.o does not suspend, and from label 1 after
                    // it resumes.
                    val ioDispatcher = fo.d_2.c
                    val onDone = d as mn.c_2
                    val job = a0.w3_2(
                        viewModel,
                        onDone,
                        null,
                        10
                    )
                    // With b at 2, a resume returns straight from the else branch above without
                    // running the job again.
                    b = 2
                    if (xn.e0_2.N(ioDispatcher, job, this)
                        !== suspended
                    ) {
                        return xm.b0_2.a
                    }
                    return suspended
                } catch (err: CancellationException) {
                    throw err
                } catch (err2: Exception) {
                    // Rebuilds the update from the latest state.value on every pass and stops once
                    // state.i(current, updated) returns true. Only message changes; every other
                    // LooksUiState field comes from current.
                    val state = viewModel.uiState
                    while (true) {
                        val current = state.value
                        val updated = (current as LooksUiState).copy(
                            message = viewModel.context.getString(R.string.looks_save_failed)
                        )
                        if (state.i(current, updated)) {
                            break
                        }
                    }
                    return xm.b0_2.a
                }
            }

            // Runs without suspending. It crops the visible part of the source, scales it into a
            // new ARGB_8888 bitmap sized from b and the aspect ratio, applies brightness and
            // contrast, and returns that bitmap.
            8 -> {
                // b is the requested length of the longer output side; size is rewritten into the
                // output height below.
                var size = b
                w7_2.c(value)
                val source = c as Bitmap

                val width = source.width
                val height = source.height

                val spec = d as EditSpec

                val aspect = spec.aspectRatio

                val ratio = spec.aspectRatio
                val offsetX = spec.offsetX
                val offsetY = spec.offsetY
                val zoom = spec.zoom
                // A zoom below 1.0 is raised to 1.0 before the visible rectangle is computed.
                val crop = CropMath.visibleRect(
                    aspect,
                    offsetX,
                    offsetY,
                    if (zoom < 1.0f) 1.0f else zoom,
                    width,
                    height
                )
                // For size 1080, a ratio of 0.5 gives 540 by 1080 and a ratio of 2.0 gives 1080 by
                // 540; the max keeps each side at least 1 pixel.
                val outWidth = if (ratio >= 1.0f) {
                    size
                } else {
                    Math.max(
                        1,
                        on.a_2.c(size * ratio)
                    )
                }
                if (ratio >= 1.0f) {
                    size = Math.max(
                        1,
                        on.a_2.c(size / ratio)
                    )
                }
                val output = Bitmap.createBitmap(outWidth, size, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(output)
                // crop.a to crop.d are scaled by the source width or height. For a 2000-pixel-wide
                // source, a crop.a of 0.25 gives a left edge of 500.
                val left = on.a_2.c(
                    crop.a * source.width
                )
                val top = on.a_2.c(
                    crop.b * source.height
                )
                val right = on.a_2.c(
                    crop.c * source.width
                )
                val bottom = on.a_2.c(
                    crop.d * source.height
                )

                val sourceRect = Rect(
                    left, top, right, bottom
                )
                val targetRect = Rect(0, 0, outWidth, size)
                // Flag 3 combines Paint.ANTI_ALIAS_FLAG and Paint.FILTER_BITMAP_FLAG, smoothing
                // the scaled draw.
                val paint = Paint(3)
                // The colour filter applies brightness and contrast while drawing, leaving the
                // source bitmap as it was.
                val matrix = ColorMatrices.create(spec.brightness, spec.contrast)
                paint.colorFilter = ColorMatrixColorFilter(matrix)
                canvas.drawBitmap(source, sourceRect, targetRect, paint)
                return output
            }

            // Runs db.r_2 for the Uri on fo.d_2.c and branches on its result, which is either a
            // Uri or null.
            9 -> {
                val viewModel = c as MainViewModel
                val suspended = dn.a_2.COROUTINE_SUSPENDED
                val imported: Any? = when (b) {
                    0 -> {
                        w7_2.c(value)
                        val ioDispatcher = fo.d_2.c
                        val imageUri = d as Uri
                        val importJob = db.r_2(
                            viewModel,
                            imageUri,
                            null,
                            13
                        )
                        b = 1
                        val ret = xn.e0_2.N(
                            ioDispatcher,
                            importJob,
                            this
                        )
                        if (ret === suspended) {
                            return suspended
                        }
                        ret
                    }
                    1 -> {
                        w7_2.c(value)
                        value
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                // Null leads only to a failure message. Otherwise the Daily section is selected
                // and a wallpaper built from the returned Uri is opened.
                val uri = imported as Uri?
                if (uri == null) {
                    viewModel.showMessage(viewModel.context.getString(R.string.share_import_failed))
                } else {
                    viewModel.selectSection(WallpaperSection.Daily)
                    val value1 = uri.toString()
                    val value2 = uri.toString()
                    // The id is the returned Uri prefixed with local:, and its string form fills
                    // both of the next two fields.
                    val wallpaper = Wallpaper(
                        "local:$uri", "Your wallpaper", "Made by you", "Photo", value1, value2,
                        false, null, 134217344
                    )
                    viewModel.openWallpaper(wallpaper)
                }
                return xm.b0_2.a
            }

            // Runs cy0 with the text on fo.d_2.c and, once it finishes, calls aa.f_2.a with the
            // view model's context.
            10 -> {
                val suspended = dn.a_2.COROUTINE_SUSPENDED
                val viewModel = c as MainViewModel
                when (b) {
                    0 -> {
                        w7_2.c(value)
                        val ioDispatcher = fo.d_2.c
                        val text = d as String
                        b = 1
                        if (xn.e0_2.N(
                                ioDispatcher,
                                cy0(
                                    viewModel,
                                    text,
                                    null,
                                    19
                                ),
                                this
                            ) === suspended
                        ) {
                            return suspended
                        }
                    }
                    1 -> w7_2.c(value)
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                // Reached both when the job did not suspend and after a resume, so this call
                // follows the job in either case.
                aa.f_2.a(viewModel.context)
                return xm.b0_2.a
            }

            else -> {
                // Sends xm.b0_2.a to channel d and returns the outcome wrapped in zn.l_2.
                val suspended = dn.a_2.COROUTINE_SUSPENDED
                val outcome: Any = when (b) {
                    0 -> {
                        w7_2.c(value)
                        val channel = d as zn.u_2
                        // Any Throwable from the send is kept as w7_2.a(th) rather than thrown, so
                        // the body still returns a wrapped result.
                        try {
                            b = 1
                            if (channel.c(this, xm.b0_2.a) === suspended) {
                                return suspended
                            }
                            xm.b0_2.a
                        } catch (th: Throwable) {
                            w7_2.a(th)
                        }
                    }

                    1 -> try {
                        w7_2.c(value)
                        xm.b0_2.a
                    } catch (th: Throwable) {
                        w7_2.a(th)
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                // A failed send is reported as a closed result carrying its cause.
                var element: Any = xm.b0_2.a
                if (outcome is xm.n_2) {
                    element = zn.j_2(xm.o_2.a(outcome))
                }
                // A successful send wraps xm.b0_2.a itself.
                return zn.l_2(element)
            }
        }
    }
}
