/*
 * Implements three suspend lambdas in one class, picked by kind, which is set by the constructor
 * used. Kind 0 animates a float from 0 to velocity with a ScrollStepCallback. Kind 1 applies a
 * wallpaper for onboarding. Kind 2 opens the editor session for a catalog wallpaper. Each kind is
 * a two-step state machine: label 0 does the work up to its single suspending call, and label 1
 * continues once that call resumes. Kinds 1 and 2 wrap their work so that cancellation, errors and
 * success each end in a uiState update made through copyWith.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import app.animation.FloatAnimations
import app.animation.ScrollAnimationSpec
import app.callbacks.ProgressCallback
import app.ui4.AppState
import app.ui4.ErrorMessages
import app.ui4.OnboardingController
import app.ui4.OnboardingState
import app.ui4.PreviewAdjustment
import app.ui4.WallpaperCatalogViewModel
import app.wallpaper3.DatabaseUtilsKt
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperApplier
import app.wallpaper5.WallpaperApplyResult
import app.wallpaper5.WallpaperDestination
import app.wallpaper5.WallpaperEdit
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import cyvinix.wallpaper.one4wall.R

class WallpaperEditorLoader : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Set to 1 just before the suspending call; any value other than 0 or 1 on entry throws
     * IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    val kind: Int

    /**
     * Kind 0 uses it as the animation target, kind 1 as the first WallpaperEdit argument, and kind
     * 2 as the preview value when no override is set.
     */
    @JvmField
    val velocity: Float

    /**
     * first and second hold the spec and Ref for kind 0, or the wallpaper plus the destination or
     * AppState for kinds 1 and 2. subject holds the controller or view model, or for kind 0 the
     * receiver set by create.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    var subject: Any? = null

    constructor(
        velocity: Float,
        spec: ScrollAnimationSpec,
        previous: Ref.FloatRef,
        completion: Continuation<*>?
    ) : super(2, completion as Continuation<Any?>?) {
        kind = 0
        this.velocity = velocity
        first = spec
        second = previous
    }

    constructor(
        controller: OnboardingController,
        wallpaper: Wallpaper,
        velocity: Float,
        destination: WallpaperDestination,
        completion: Continuation<*>?
    ) : super(2, completion as Continuation<Any?>?) {
        kind = 1
        subject = controller
        first = wallpaper
        this.velocity = velocity
        second = destination
    }

    constructor(
        viewModel: WallpaperCatalogViewModel,
        wallpaper: Wallpaper,
        state: AppState,
        velocity: Float,
        completion: Continuation<*>?
    ) : super(2, completion as Continuation<Any?>?) {
        kind = 2
        subject = viewModel
        first = wallpaper
        second = state
        this.velocity = velocity
    }

    /**
     * Kind 0 stores the invoked receiver as subject because its constructor has no slot for it.
     * Kinds 1 and 2 ignore value and carry over their captured controller or view model.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (kind) {
            0 -> {
                val spec = first as ScrollAnimationSpec
                val previous = second as Ref.FloatRef
                val loader = WallpaperEditorLoader(velocity, spec, previous, completion)
                loader.subject = value
                return loader as Continuation<Unit>
            }
            1 -> {
                val controller = subject as OnboardingController
                val wallpaper = first as Wallpaper
                val destination = second as WallpaperDestination
                return WallpaperEditorLoader(controller, wallpaper, velocity, destination, completion) as Continuation<Unit>
            }
            else -> return WallpaperEditorLoader(
                subject as WallpaperCatalogViewModel,
                first as Wallpaper,
                second as AppState,
                velocity,
                completion
            ) as Continuation<Unit>
        }
    }

    /**
     * Kind 0 must be invoked with a ScrollReceiver and the others with a CoroutineScope. Each call
     * builds a fresh instance and runs it at once.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> (create(p1 as ScrollReceiver, p2 as Continuation<*>) as WallpaperEditorLoader)
                .invokeSuspend(Result.success(Unit))
            1 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as WallpaperEditorLoader)
                .invokeSuspend(Result.success(Unit))
            else -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as WallpaperEditorLoader)
                .invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume the animation's outcome is only checked; nothing else runs before
                    // returning Unit.
                    DatabaseUtilsKt.throwIfFailed(result.value)
                } else {
                    DatabaseUtilsKt.throwIfFailed(result.value)
                    val scope = subject as ScrollReceiver
                    val spec = first as ScrollAnimationSpec
                    val previous = second as Ref.FloatRef
                    val stepCallback = ScrollStepCallback(0, previous, scope)
                    // The label is set before animate, so a resume after suspension goes to the
                    // label 1 branch.
                    label = 1
                    // Animates from 0.0f to velocity. If animate suspends, Unit is returned only
                    // on the later resume.
                    if (FloatAnimations.animate(0.0f, velocity, spec, stepCallback, this, 4) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val controller = subject as OnboardingController
                val uiState = controller.uiState
                val suspended = COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    // On a fresh start the result is checked outside the try. On a resume it is
                    // checked inside the try below, so a failure delivered by the applier reaches
                    // the same handlers and state updates.
                    DatabaseUtilsKt.throwIfFailed(result.value)
                }
                try {
                    val outcome: Any?
                    if (step != 0) {
                        DatabaseUtilsKt.throwIfFailed(result.value)
                        outcome = result.value
                    } else {
                        val app = controller.app
                        // A new applier is built on each run from the controller's app and its
                        // services.
                        val applier = WallpaperApplier(app, app.services())
                        val wallpaper = first as Wallpaper
                        // Only the first edit value comes from velocity; the other five are passed
                        // as 0.0f.
                        val edit = WallpaperEdit(velocity, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 126)
                        val destination = second as WallpaperDestination
                        label = 1
                        outcome = applier.apply(wallpaper, edit, destination, ProgressCallback(25), this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    val applyResult = outcome as WallpaperApplyResult
                    // A failed result becomes an IllegalStateException, which the Exception
                    // handler below catches so that its message reaches uiState.
                    if (!applyResult.success) {
                        throw IllegalStateException(applyResult.message.toString())
                    }
                    uiState.update {
                        OnboardingState.copyWith(
                            it, null, null, false, false, null, null, 0, null, null, null, null, null, false,
                            null, true, false, false, null, null, null, null, 33292287
                        )
                    }
                    controller.onApplied()
                } catch (cancellation: CancellationException) {
                    uiState.update {
                        OnboardingState.copyWith(
                            it, null, null, false, false, null, null, 0, null, null, null, null, null, false,
                            null, false, false, false, null, null, null, null, 32505855
                        )
                    }
                    throw cancellation
                } catch (exc: Exception) {
                    // The error message goes into uiState. If that update throws, the state is
                    // reset and the new failure is rethrown. Otherwise control falls through to
                    // the final update after the try.
                    try {
                        uiState.update {
                            OnboardingState.copyWith(
                                it, null, null, false, false, null, null, 0, null, null, null, null, null, false,
                                null, false, false, false, exc.message, null, null, null, 31457279
                            )
                        }
                    } catch (failure: Throwable) {
                        uiState.update {
                            OnboardingState.copyWith(
                                it, null, null, false, false, null, null, 0, null, null, null, null, null, false,
                                null, false, false, false, null, null, null, null, 32505855
                            )
                        }
                        throw failure
                    }
                } catch (failure: Throwable) {
                    uiState.update {
                        OnboardingState.copyWith(
                            it, null, null, false, false, null, null, 0, null, null, null, null, null, false,
                            null, false, false, false, null, null, null, null, 32505855
                        )
                    }
                    throw failure
                }
                // Runs after success and after a handled Exception, but never after a rethrow.
                uiState.update {
                    OnboardingState.copyWith(
                        it, null, null, false, false, null, null, 0, null, null, null, null, null, false,
                        null, false, false, false, null, null, null, null, 32505855
                    )
                }
                return Unit
            }
            else -> {
                // Kind 2 follows kind 1: a result check, one suspending call, then onEditorOpened,
                // with the same handler layout but errors shown through showError.
                val obj5 = second as AppState
                val catalogViewModel2 = subject as WallpaperCatalogViewModel
                val suspended = COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    DatabaseUtilsKt.throwIfFailed(result.value)
                }
                try {
                    if (step != 0) {
                        DatabaseUtilsKt.throwIfFailed(result.value)
                    } else {
                        val session = catalogViewModel2.editorSession
                        val wallpaper = first as Wallpaper
                        // The state's preview override wins; with no override and velocity 0.8,
                        // the session opens at 0.8.
                        val value: Float = obj5.previewOverride.value ?: velocity
                        // The adjustment is built from the AppState values read at the moment the
                        // editor opens.
                        val value2 = PreviewAdjustment(
                            obj5.brightness,
                            obj5.contrast,
                            obj5.saturation,
                            obj5.warmth,
                            obj5.blur,
                            obj5.dim
                        )
                        label = 1
                        if (session.open(wallpaper, value, value2, this) === suspended) {
                            return suspended
                        }
                    }
                    // Reached only once the session has opened without throwing.
                    catalogViewModel2.onEditorOpened()
                } catch (cancellation: CancellationException) {
                    // Cancellation resets uiState with the same copyWith used on every other exit,
                    // then rethrows.
                    catalogViewModel2.uiState.update {
                        AppState.copyWith(
                            it, false, null, null, false, false, null, null, false, false, false, false, null,
                            null, null, null, false, null, null, null, false, null, null, null, false, false, null,
                            null, null, false, null, null, null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, false,
                            null, null, false, null, -1, 7935
                        )
                    }
                    throw cancellation
                } catch (exc: Exception) {
                    try {
                        // ErrorMessages.describe supplies the text when it returns one; otherwise
                        // the editor_open_failed string resource is used.
                        val obj: String =
                            ErrorMessages.describe(exc) ?: catalogViewModel2.app.getString(R.string.editor_open_failed)
                        catalogViewModel2.showError(obj)
                    } catch (failure: Throwable) {
                        // If showing the error throws, the state is still reset before that
                        // failure propagates.
                        catalogViewModel2.uiState.update {
                            AppState.copyWith(
                                it, false, null, null, false, false, null, null, false, false, false, false, null,
                                null, null, null, false, null, null, null, false, null, null, null, false, false, null,
                                null, null, false, null, null, null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, false,
                                null, null, false, null, -1, 7935
                            )
                        }
                        throw failure
                    }
                } catch (failure: Throwable) {
                    catalogViewModel2.uiState.update {
                        AppState.copyWith(
                            it, false, null, null, false, false, null, null, false, false, false, false, null,
                            null, null, null, false, null, null, null, false, null, null, null, false, false, null,
                            null, null, false, null, null, null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, false,
                            null, null, false, null, -1, 7935
                        )
                    }
                    throw failure
                }
                // Final reset after success or after an error was shown.
                catalogViewModel2.uiState.update {
                    AppState.copyWith(
                        it, false, null, null, false, false, null, null, false, false, false, false, null,
                        null, null, null, false, null, null, null, false, null, null, null, false, false, null,
                        null, null, false, null, null, null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, false,
                        null, null, false, null, -1, 7935
                    )
                }
                return Unit
            }
        }
    }
}
