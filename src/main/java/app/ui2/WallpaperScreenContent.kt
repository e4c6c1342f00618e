/*
 * Bundles four composable bodies into one Function2. Each secondary constructor writes its own
 * kind code (0 to 3) and spreads its arguments over primary to quaternary in a set order, and
 * invoke casts them back from those same slots. Kinds 0 and 1 forward the stored values and the p1
 * argument to a single call. Kind 2 lays out an aspect picker, its dropdown and a resolution label
 * for the chosen model. Kind 3 chooses between a settings screen and a scrolled route body by the
 * current route value. Kinds 2 and 3 read a change mask from p2, and kinds 0 and 1 ignore it.
 */
package app.ui2

import app.wallpaper5.AIModel
import app.wallpaper5.GenerationDraft
import app.wallpaper5.GenerationRepository
import app.wallpaper5.ImageSizes
import app.ui.screens.ComposeLambda
import screens.JourneyKind
import screens.ModelInfo
import app.ui4.OnboardingPlanCards
import app.ui4.PaywallScreensKt
import app.ui4.PaywallSlotLambda
import app.ui4.PreferenceSetter
import screens.ScreenOptions
import app.ui4.SettingsScreenContent
import app.ui4.StateSetAction
import screens.StringResources

// One lambda class serving several composable bodies; [kind] selects which one runs.
class WallpaperScreenContent private constructor(
    val kind: Int,
    val enabled: Boolean,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Kind 3 puts vm in primary, content in secondary, the route state in tertiary and
     * settingsContent in quaternary, and invoke's else branch reads them back from those slots.
     */
    constructor(
        route: h1.y0_2,
        content: r1.d_2,
        settingsContent: r1.d_2,
        vm: ScreenOptions,
        enabled: Boolean,
    ) : this(3, enabled, vm, content, route, settingsContent)

    /**
     * Kind 1 puts onClick in primary, modifier in secondary, title in tertiary and icon in
     * quaternary. changed is not stored, so invoke passes a fixed constant to N instead.
     */
    constructor(
        title: String,
        icon: k2.f_2,
        enabled: Boolean,
        modifier: x1.q_2,
        onClick: () -> Unit,
        changed: Int,
    ) : this(1, enabled, onClick, modifier, title, icon)

    /**
     * Kind 0 puts onClick in primary, modifier in secondary, colors in tertiary and style in
     * quaternary. Its changed argument is not stored either.
     */
    constructor(
        onClick: () -> Unit,
        modifier: x1.q_2,
        enabled: Boolean,
        colors: e2.a1,
        style: a3,
        changed: Int,
    ) : this(0, enabled, onClick, modifier, colors, style)

    /**
     * Kind 2 puts the model in primary, the expanded state in secondary, the draft state in
     * tertiary and the repository in quaternary.
     */
    constructor(
        model: AIModel,
        enabled: Boolean,
        expanded: h1.y0_2,
        draft: h1.y0_2,
        repository: GenerationRepository,
    ) : this(2, enabled, model, expanded, draft, repository)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // The local names do not match the slots. icon holds onClick, text the modifier,
            // modifier the colors and style the style, so s5_2.f receives them in constructor
            // order.
            0 -> {
                val icon = primary as () -> Unit
                val text = secondary as x1.q_2
                val modifier = tertiary as e2.a1
                val style = quaternary as a3
                val text1 = p1 as h1.h0_2
                s5_2.f(icon, text, enabled, modifier, style, text1, h1.q_2.N(1572913))
                Unit
            }

            // The locals are renamed here too. icon is the title string, text the icon and style
            // the onClick, so planCard receives title, icon, enabled, modifier and onClick in that
            // order.
            1 -> {
                val icon = tertiary as String
                val text = quaternary as k2.f_2
                val modifier = secondary as x1.q_2
                val style = primary as () -> Unit
                val text1 = p1 as h1.h0_2
                OnboardingPlanCards.planCard(icon, text, enabled, modifier, style, text1, h1.q_2.N(3073))
                Unit
            }

            2 -> {
                val icon = primary as AIModel
                val text = secondary as h1.y0_2
                val modifier = tertiary as h1.y0_2
                val style = quaternary as GenerationRepository
                val composer = p1 as h1.h0_2
                val changed = p2 as Int
                // The low two bits of the mask decide whether the body runs; when they equal 2,
                // control goes to composer.V() at the end. For example, changed = 6 gives 6 and 3
                // = 2, so shouldRun is false, while changed = 7 gives 3, so it is true.
                val shouldRun = (changed and 3) != 2
                val forceFlag = changed and 1
                val applier = composer.a
                if (composer.S(forceFlag, shouldRun)) {
                    val alignment = x1.b_2.K
                    val spacing = 12f
                    val columnPolicy = e0.x1_2.a(e0.i_2.g(spacing), alignment, composer, 54)
                    val columnHash = java.lang.Long.hashCode(composer.T)
                    val columnLocals = composer.l()
                    val baseModifier = x1.n_2.a
                    val columnModifier = x1.a_2.c(composer, baseModifier)
                    val nodeFactory = x2.g.b
                    // The column and the nested box use the same sequence. It calls f0, then
                    // k(nodeFactory) when composer.S is true or p0 otherwise, and then passes the
                    // policy, locals, hash, apply hook and modifier with their setters.
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setPolicy = x2.g.f
                    h1.q_2.L(composer, columnPolicy, setPolicy)
                    val setLocals = x2.g.e
                    h1.q_2.L(composer, columnLocals, setLocals)
                    val setHash = x2.g.g
                    h1.q_2.L(composer, columnHash, setHash)
                    val applyHook = x2.g.h
                    h1.q_2.H(composer, applyHook)
                    val setModifier = x2.g.d
                    h1.q_2.L(composer, columnModifier, setModifier)
                    val boxPolicy = e0.p_2.d(x1.b_2.a, false)
                    val boxHash = java.lang.Long.hashCode(composer.T)
                    val boxLocals = composer.l()
                    val boxModifier = x1.a_2.c(composer, baseModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    h1.q_2.L(composer, boxPolicy, setPolicy)
                    h1.q_2.L(composer, boxLocals, setLocals)
                    // The box hands its hash and the apply hook to ModelInfo.setKeyHash in a
                    // single call, where the column used separate h1.q_2 calls.
                    ModelInfo.setKeyHash(boxHash, composer, setHash, composer, applyHook)
                    h1.q_2.L(composer, boxModifier, setModifier)
                    val pickerEnabled = enabled.not()
                    val pickerModifier = y2.i0_2.v(baseModifier, "aspect-picker")
                    val shape = m0.e_2.a(spacing)
                    // A new StateSetAction on the expanded state is built and stored via m0 only
                    // when P returns the sentinel h1.k.a. Otherwise the value P returned is
                    // reused.
                    var openAction = composer.P()
                    if (openAction === h1.k.a) {
                        openAction = StateSetAction(text, 0)
                        composer.m0(openAction)
                    }
                    // The picker's content is SettingsScreenContent over the draft state, not the
                    // expanded state.
                    s5_2.k(
                        openAction as () -> Unit, pickerModifier, pickerEnabled, shape, null, null, null,
                        r1.i_2.d(-1872768346, SettingsScreenContent(modifier, 11), composer), composer, 805306422, 496
                    )
                    // Both actions write to this same expanded state through StateSetAction, with
                    // codes 0 and 1.
                    val expanded = text.value as Boolean
                    var dismissAction = composer.P()
                    if (dismissAction === h1.k.a) {
                        dismissAction = StateSetAction(text, 1)
                        composer.m0(dismissAction)
                    }
                    // The dropdown's content is ComposeLambda 8 built over the repository and the
                    // expanded state.
                    r_2.a(
                        expanded, dismissAction as () -> Unit, null, 0L, null, null, null, 0L, 0f, 0f,
                        r1.i_2.d(-1122018349, ComposeLambda(8, style, text), composer), composer, 48
                    )
                    // This p(true) closes the box, and the second p(true) after the label closes
                    // the column.
                    composer.p(true)
                    val text2 = (modifier.value as GenerationDraft).aspect
                    val sizes = ImageSizes.IMAGE_SIZES
                    val modelId = icon.id
                    val isFixedSize = modelId == "nano_banana_2"
                    // The label starts as 2K. The two model ids tested below keep exactly this
                    // text, with no dimensions appended.
                    var text3 = "2K"
                    // Models other than these two get a resolution label derived from the aspect's pixel size.
                    if (!isFixedSize && modelId != "grok_imagine") {
                        val size = ImageSizes.dimensionsFor(icon, text2)
                        val intValue = (size.first as Number).toInt()
                        val intValue2 = (size.second as Number).toInt()
                        // The longer side decides the label: 3840 or more gives 4K, below 1920
                        // gives 1K, and anything between stays 2K. For example, 4096×2304 gives
                        // "4K · 4096×2304", 1024×1024 gives "1K · 1024×1024" and 2048×1152 gives
                        // "2K · 2048×1152".
                        if (Math.max(intValue, intValue2) >= 3840) {
                            text3 = "4K"
                        } else if (Math.max(intValue, intValue2) < 1920) {
                            text3 = "1K"
                        }
                        text3 = text3 + " · " + intValue + "×" + intValue2
                    }
                    // The label's text style and its color both come from values read with
                    // composer.j.
                    val bodyStyle = (composer.j(s9_2.a) as r9_2).n
                    y8_2.b(
                        text3, null, (composer.j(q1_2.a) as p1_2).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        bodyStyle, composer, 0, 0, 131066
                    )
                    composer.p(true)
                } else {
                    composer.V()
                }
                Unit
            }

            else -> {
                // Any kind code other than 0, 1 or 2 lands here, and the constructors produce only
                // kind 3 for it.
                val vm = primary as ScreenOptions
                val iconContent = secondary as r1.d_2
                val text = tertiary as h1.y0_2
                val modifier = quaternary as r1.d_2
                val text1 = p1 as h1.h0_2
                val changed = p2 as Int
                if (text1.S(1 and changed, (changed and 3) != 2)) {
                    // A null route compares unequal and takes the second branch, so iconContent
                    // then receives null as its string.
                    if ((text.value as String?) == "settings") {
                        // Each branch opens with its own integer key in b0 and closes with
                        // p(false).
                        text1.b0(75831854)
                        val str = StringResources.stringOf(JourneyKind.Settings, text1)
                        val content = r1.i_2.d(-1896675921, PaywallSlotLambda(modifier, 2), text1)
                        PaywallScreensKt.screen(str, enabled, null, null, vm, null, content, text1, 1572864, 44)
                        text1.p(false)
                    } else {
                        text1.b0(75835068)
                        val text2 = text.value as String?
                        val stateChanged = text1.f(text)
                        var obj = text1.P()
                        if (stateChanged || obj === h1.k.a) {
                            obj = PreferenceSetter(text, 8)
                            text1.m0(obj)
                        }
                        // iconContent.e receives the current route string, the setter and the tag
                        // settings-scroll.
                        iconContent.e(text2, obj as () -> Unit, "settings-scroll", text1, 3456)
                        text1.p(false)
                    }
                } else {
                    text1.V()
                }
                Unit
            }
        }
    }
}
