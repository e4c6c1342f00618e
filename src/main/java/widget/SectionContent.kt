/*
 * Draws one of two widget settings sections as a callable that takes e0.a0_2, h0_2 and an Int.
 * Selector 0 gives the palette choice row and then the background selector. Any other selector
 * gives the font choice row, plus a weight selector for fonts with several weights. Each picker
 * gets a SettingChangeHandler, whose own selector picks which WidgetSettings field it copies
 * before the copy goes to change. A handler from P() is reused unless f() reports a different
 * change or settings, or P() returned h1.k.a; then a new handler is built and passed to m0.
 */
package widget

import e0.c2_2
import app.dispatch2.h0_2
import app.wallpaper3.r9_2
import app.ui4.optionSelector
import y2.i0_2

class SectionContent(
    val selector: Int,
    val change: (WidgetSettings) -> Unit,
    val settings: WidgetSettings,
) : (e0.a0_2, h0_2, Int) -> Unit {
    override fun invoke(scope: e0.a0_2, composer: h0_2, flags: Int) {
        when (selector) {
            // The body runs only when S accepts. Its second argument is false just when bit 16 is
            // set and bit 1 is clear: flags 16 gives false, while flags 0 or 17 gives true.
            // Otherwise V() is called instead.
            0 -> if (composer.S(flags and 1, (flags and 0x11) != 16)) {
                composer.b0(686781368)
                // Each palette key is paired with the text r9_2.a returns for its label, in enum
                // order. The b0 call before the loop and the p(false) call after it bracket the
                // loop.
                val paletteChoices = ArrayList<Pair<String, String>>(WidgetPalette.entries.size)
                for (palette in WidgetPalette.entries) {
                    paletteChoices.add(Pair(palette.key, r9_2.a(palette.label, composer)))
                }
                composer.p(false)
                val selectedPalette = settings.palette.key
                // Boolean or evaluates both sides, so f is called for change and for settings on
                // every pass. A rebuild is needed when settings differs, because the handler
                // copies the settings it was built with.
                val paletteInvalid = composer.f(change) or composer.f(settings)
                var onPalette = composer.P()
                val empty = h1.k.a
                if (paletteInvalid || onPalette === empty) {
                    // Selector 2 makes the handler look up the chosen key with paletteForKey and
                    // store the result as palette.
                    onPalette = SettingChangeHandler(2, change, settings)
                    composer.m0(onPalette)
                }
                // The tag palette makes choiceRow name this row widget-palette-row.
                WidgetScreens.choiceRow(paletteChoices, selectedPalette, "palette", onPalette as (Any?) -> Any?, composer, 384)
                val modifier = x1.n_2.a
                e0.c_2.h(composer, c2_2.g(modifier, 10f))
                composer.b0(686789716)
                val backgroundChoices = ArrayList<Pair<Background, String>>(Background.entries.size)
                for (background in Background.entries) {
                    backgroundChoices.add(Pair(background, r9_2.a(background.label, composer)))
                }
                composer.p(false)
                val selectedBackground = settings.background
                val backgroundInvalid = composer.f(change) or composer.f(settings)
                var onBackground = composer.P()
                if (backgroundInvalid || onBackground === empty) {
                    // Selector 3 stores the chosen Background value directly, with no key lookup.
                    onBackground = SettingChangeHandler(3, change, settings)
                    composer.m0(onBackground)
                }
                optionSelector(
                    backgroundChoices, selectedBackground, onBackground as (Any?) -> Any?,
                    i0_2.v(modifier, "widget-background"), composer, 3072, 0,
                )
            } else composer.V()

            else -> if (composer.S(flags and 1, (flags and 0x11) != 16)) {
                composer.b0(2012328115)
                val fontChoices = ArrayList<Pair<String, String>>(WidgetFont.entries.size)
                for (font in WidgetFont.entries) {
                    fontChoices.add(Pair(font.key, r9_2.a(font.label, composer)))
                }
                composer.p(false)
                val selectedFont = settings.font.key
                val fontInvalid = composer.f(change) or composer.f(settings)
                var onFont = composer.P()
                val empty = h1.k.a
                if (fontInvalid || onFont === empty) {
                    // Selector 0 maps the chosen font key through fontForKey.
                    onFont = SettingChangeHandler(0, change, settings)
                    composer.m0(onFont)
                }
                WidgetScreens.choiceRow(fontChoices, selectedFont, "font", onFont as (Any?) -> Any?, composer, 384)
                val font = settings.font
                // The weight selector is only shown when the font has more than one weight.
                val weightCount = listOf(font.firstWeightFont, font.secondWeightFont, font.thirdWeightFont).count { it != 0 }
                // For example, weights (nonzero, nonzero, 0) count 2 and show the selector. A
                // single nonzero weight counts 1 and leaves only the empty b0/p(false) pair, so
                // both branches make the same number of those calls.
                if (weightCount > 1) {
                    composer.b0(-2042133676)
                    val modifier = x1.n_2.a
                    e0.c_2.h(composer, c2_2.g(modifier, 10f))
                    composer.b0(2012337551)
                    val weightChoices = ArrayList<Pair<FontWeight, String>>(FontWeight.entries.size)
                    for (weight in FontWeight.entries) {
                        weightChoices.add(Pair(weight, r9_2.a(weight.label, composer)))
                    }
                    composer.p(false)
                    val selectedWeight = settings.weight
                    val weightInvalid = composer.f(change) or composer.f(settings)
                    var onWeight = composer.P()
                    if (weightInvalid || onWeight === empty) {
                        // Selector 1 stores the chosen FontWeight as weight. Every FontWeight
                        // entry is offered, whatever number of weights the font has.
                        onWeight = SettingChangeHandler(1, change, settings)
                        composer.m0(onWeight)
                    }
                    optionSelector(
                        weightChoices, selectedWeight, onWeight as (Any?) -> Any?,
                        i0_2.v(modifier, "widget-weight"), composer, 3072, 0,
                    )
                    composer.p(false)
                } else {
                    composer.b0(-2041882855)
                    composer.p(false)
                }
            } else composer.V()
        }
    }
}
