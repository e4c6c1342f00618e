/*
 * Draws the generation panel for one job as a composable callback, and emits only an empty group
 * when generation is null. For a job it may first show a padded card, then, if a preview wallpaper
 * exists, the result image with close, save, preview and new-prompt controls. It ends with a
 * status block for the Paused, Uncertain or Failed phase. Click handlers are stored in composer
 * slots through P and m0, and each is rebuilt only when the values it captures change or its slot
 * still holds the empty marker.
 */
package app.ui4

import cyvinix.wallpaper.one4wall.R
import app.wallpaper5.GenerationJob
import app.wallpaper5.GenerationPhase
import app.wallpaper5.GenerationRepository
import app.wallpaper5.Wallpaper

/**
 * All inputs are captured at construction. listener feeds every WallpaperActions and the save
 * lambda, prompt feeds every RepositoryActions, and retryState feeds the StateActions for the
 * Paused and Uncertain buttons.
 */
class GenerationContent(
    val generation: GenerationJob?,
    val hasImage: Boolean,
    val preview: Wallpaper?,
    val listener: WallpaperViewModel,
    val prompt: GenerationRepository,
    val saveCallback: e.j_2,
    val state: UiState,
    val retryState: h1.y0_2<Any?>
) : Function3<e0.a0_2, h1.h0_2, Int, Unit> {

    override fun invoke(scope: e0.a0_2, composer: h1.h0_2, changed: Int) {
        // skip is false only when the 0x11 bits of changed are exactly 16. For example, changed =
        // 0x10 gives 16 and false, while 0x11 gives 17 and true. S uses this flag and the low bit
        // to decide whether the body runs, and V is called when it does not.
        val skip = (changed and 0x11) != 16
        if (composer.S(changed and 1, skip)) {
            val job = this.generation
            if (job != null) {
                val error = job.error
                val phase = job.phase
                // Every branch below, empty ones included, opens a group with its own key through
                // b0 and closes it with p. This keeps the group structure the same whichever side
                // of each condition is taken. This outer group stays open until the second
                // p(false) at the end.
                composer.b0(-1431885668)
                val modifier = x1.n_2.a
                val repository = prompt
                // The card is drawn only when hasImage is true. It spans the full width and has 28
                // of padding on all four sides, and its content lambda is built from the
                // repository and the job.
                if (hasImage) {
                    composer.b0(-1431933067)
                    val cardModifier = e0.c2_2.e(modifier, 1.0f)
                    val background = (composer.j(c1.q1_2.a) as c1.p1_2).j
                    val cardColor = e2.z_2(background)
                    val alignment = x1.b_2.b
                    val padding = 28f
                    Components.card(cardModifier, cardColor, alignment, null, null, false, 0L,
                        e0.t1_2(padding, padding, padding, padding),
                        r1.i_2.d(-198929024, j0.n_2(9, repository, job), composer), composer, 113246598, 120)
                    composer.p(false)
                } else {
                    composer.b0(-1431060479)
                    composer.p(false)
                }
                val wallpaper = preview
                val empty = h1.k.a
                // With no preview wallpaper, none of the result, button row, prompt text or
                // new-prompt button is emitted.
                if (wallpaper != null) {
                    composer.b0(-1430966022)
                    val sized = e0.c_2.j(e0.c2_2.h(e0.c2_2.e(modifier, 1.0f), 0.0f, 720f, 1), 0.65f)
                    val corner = 28f
                    val clipped = b2.h_2.b(sized, m0.e_2.a(corner))
                    val border = Components.glassBorder(0.0f, composer, 1)
                    val borderShape = m0.e_2.a(corner)
                    val bordered = y.o_2.j(clipped, border.a, border.b, borderShape)
                    val colorScheme = c1.q1_2.a
                    val withBackground = y.o_2.g(bordered, (composer.j(colorScheme) as c1.p1_2).p, e2.k0_2.b)
                    val viewModel = listener
                    val openChanged = composer.h(viewModel) or composer.f(wallpaper)
                    // The open action is reused from the slot unless the view model or the
                    // wallpaper changed. The close and preview actions use the same pattern and
                    // differ only in the WallpaperActions code: 0 for tapping the result, 1 for
                    // close, 2 for preview.
                    var openAction = composer.P()
                    if (openChanged || openAction === empty) {
                        openAction = WallpaperActions(viewModel, wallpaper, 0)
                        composer.m0(openAction)
                    }
                    val resultModifier = y2.i0_2.v(
                        y.o_2.n(withBackground, false, null, null, openAction as () -> Unit, 15),
                        "generation-result"
                    )

                    // Result image with a close button on top
                    val boxPolicy = e0.p_2.d(x1.b_2.a, false)
                    val boxHash = composer.T.hashCode()
                    val boxLocals = composer.l()
                    val boxModifier = x1.a_2.c(composer, resultModifier)
                    val constructor = x2.g.b
                    // Emits the box node. If composer.S is true it is created with constructor,
                    // otherwise p0 is called. Then the measure policy, locals, composite hash and
                    // modifier are written through their setters in that order, and the row below
                    // repeats the same sequence.
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = x2.g.f
                    h1.q_2.L(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = x2.g.e
                    h1.q_2.L(composer, boxLocals, setLocals)
                    val setHash = x2.g.g
                    h1.q_2.L(composer, boxHash, setHash)
                    val setHashBlock = x2.g.h
                    h1.q_2.H(composer, setHashBlock)
                    val setModifier = x2.g.d
                    h1.q_2.L(composer, boxModifier, setModifier)
                    ka.k.b(wallpaper.image, wallpaper.title, e0.c2_2.c, v2.h_2.b, composer, 1573248, 4024)
                    val closeChanged = composer.h(viewModel) or composer.f(wallpaper)
                    var closeAction = composer.P()
                    if (closeChanged || closeAction === empty) {
                        closeAction = WallpaperActions(viewModel, wallpaper, 1)
                        composer.m0(closeAction)
                    }
                    val onClose = closeAction as () -> Unit
                    val topEnd = x1.b_2.I
                    // The close button is aligned top-end inside the box with 14 of padding and a
                    // size of 42. Its background is colour b at 0.45 alpha.
                    Components.iconButton(onClose, e0.c_2.z(e0.u_2.a.a(modifier, topEnd), 14f), 42f, false,
                        e2.z_2.c(0.45f, e2.z_2.b), GenerationSlots.closeButtonContent, composer, 221568, 8)
                    // p(true) ends the box node, so the close button is drawn over the image.
                    composer.p(true)

                    // Save and preview buttons
                    val rowPolicy = e0.x1_2.a(e0.i_2.g(8f), x1.b_2.J, composer, 6)
                    // The row puts 8 between its children, and both the save and preview buttons
                    // take weight 1.0, so they share the width equally.
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = x1.a_2.c(composer, modifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    h1.q_2.L(composer, rowPolicy, setMeasurePolicy)
                    h1.q_2.L(composer, rowLocals, setLocals)
                    // Does the same composite-hash step as the separate L and H calls for the box.
                    ComposeHelpers.setCompositeKeyHash(rowHash, composer, setHash, composer, setHashBlock)
                    h1.q_2.L(composer, rowModifier, setModifier)
                    val saveText = Localization.stringByKey("generate_save", arrayOf(), composer)
                    val saveChanged = composer.h(viewModel) or composer.f(wallpaper)
                    val launcher = saveCallback
                    // The save lambda captures four values (view model, wallpaper, launcher and
                    // job), so a change to any of them forces a new one.
                    val saveInputsChanged = saveChanged or composer.h(launcher) or composer.f(job)
                    var saveAction = composer.P()
                    if (saveInputsChanged || saveAction === empty) {
                        saveAction = c1.e4_2(viewModel, wallpaper, launcher, job, 10)
                        composer.m0(saveAction)
                    }
                    // Only this button receives !state.isSaving as its fourth argument, so that
                    // flag follows the save state. The preview and new-prompt buttons pass false.
                    Components.actionButton(saveText, saveAction as () -> Unit, e0.z1_2.a(1.0f), !state.isSaving, null,
                        0.0f, GenerationSlots.saveButtonContent, composer, 1572864, 48)
                    // The save and new-prompt labels are looked up by string key, while the
                    // preview label comes from a resource id.
                    val previewText = me.r9_2.a(R.string.generate_preview, composer)
                    val previewChanged = composer.h(viewModel) or composer.f(wallpaper)
                    var previewAction = composer.P()
                    if (previewChanged || previewAction === empty) {
                        previewAction = WallpaperActions(viewModel, wallpaper, 2)
                        composer.m0(previewAction)
                    }
                    val onPreview = previewAction as () -> Unit
                    val weighted = e0.z1_2.a(1.0f)
                    val glass = ButtonStyle.Glass
                    Components.actionButton(previewText, onPreview, weighted, false, glass, 0.0f, null, composer, 24576, 104)
                    composer.p(true)
                    // The job's prompt is shown in the theme text style, coloured with the colour
                    // scheme's s field.
                    val promptText = job.prompt
                    val textStyle = (composer.j(c1.s9_2.a) as c1.r9_2).l
                    c1.y8_2.b(promptText, null, (composer.j(colorScheme) as c1.p1_2).s, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, textStyle, composer, 0, 0, 131066)
                    val newPromptText = Localization.stringByKey("generate_new_prompt", arrayOf(), composer)
                    val repositoryChanged = composer.h(repository)
                    var newPromptAction = composer.P()
                    // The new-prompt action depends only on the repository, so it survives changes
                    // to the wallpaper or the job.
                    if (repositoryChanged || newPromptAction === empty) {
                        newPromptAction = RepositoryActions(repository, 2)
                        composer.m0(newPromptAction)
                    }
                    Components.actionButton(newPromptText, newPromptAction as () -> Unit, e0.c2_2.e(modifier, 1.0f), false,
                        glass, 0.0f, null, composer, 24960, 104)
                    composer.p(false)
                } else {
                    composer.b0(-1429298687)
                    composer.p(false)
                }
                val paused = GenerationPhase.Paused
                val retry = retryState
                // phase holds a single value, so at most one of the Paused, Uncertain and Failed
                // blocks is emitted per call.
                if (phase == paused) {
                    composer.b0(-1429228844)
                    // A null error falls back to the "generation_waiting" key. The Failed block
                    // does the same with "generation_failed".
                    val message = GenerationUi.localizedString(error ?: "generation_waiting", composer)
                    val repositoryChanged = composer.h(repository)
                    var messageAction = composer.P()
                    if (repositoryChanged || messageAction === empty) {
                        messageAction = RepositoryActions(repository, 3)
                        composer.m0(messageAction)
                    }
                    GenerationUi.statusMessage(message, messageAction as () -> Unit, composer, 0)
                    var resumeAction = composer.P()
                    // This slot has no change check, so the StateActions built on first insertion
                    // keeps the retryState from that time. The Uncertain block's check action
                    // works the same way.
                    if (resumeAction === empty) {
                        resumeAction = StateActions(retry, 3)
                        composer.m0(resumeAction)
                    }
                    c1.s5_2.n(resumeAction as () -> Unit, null, false, null, null, null,
                        GenerationSlots.pausedActionContent, composer, 805306374, 510)
                    composer.p(false)
                } else {
                    composer.b0(-1428970335)
                    composer.p(false)
                }
                // For Uncertain, a fixed "submission_unknown" line is shown with a button bound to
                // StateActions code 4, instead of an error-driven message.
                if (phase == GenerationPhase.Uncertain) {
                    composer.b0(-1428897671)
                    c1.y8_2.b(GenerationUi.localizedString("submission_unknown", composer), null,
                        (composer.j(c1.q1_2.a) as c1.p1_2).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262138)
                    var checkAction = composer.P()
                    if (checkAction === empty) {
                        checkAction = StateActions(retry, 4)
                        composer.m0(checkAction)
                    }
                    c1.s5_2.n(checkAction as () -> Unit, null, false, null, null, null,
                        GenerationSlots.uncertainActionContent, composer, 805306374, 510)
                    composer.p(false)
                } else {
                    composer.b0(-1428643967)
                    composer.p(false)
                }
                if (phase == GenerationPhase.Failed) {
                    composer.b0(-1847198525)
                    val message = GenerationUi.localizedString(error ?: "generation_failed", composer)
                    val repositoryChanged = composer.h(repository)
                    var messageAction = composer.P()
                    if (repositoryChanged || messageAction === empty) {
                        messageAction = RepositoryActions(repository, 4)
                        composer.m0(messageAction)
                    }
                    // The Failed block uses RepositoryActions code 4 for its message, where the
                    // Paused block uses 3.
                    GenerationUi.statusMessage(message, messageAction as () -> Unit, composer, 0)
                } else {
                    composer.b0(-1428485247)
                }
                // The first p(false) closes the Failed or fallback group, and the second closes
                // the outer group opened for the non-null job.
                composer.p(false)
                composer.p(false)
            } else {
                composer.b0(-1428467391)
                composer.p(false)
            }
        } else {
            // Reached when S reports that the body can be skipped; V is called in place of the
            // body.
            composer.V()
        }
    }
}
