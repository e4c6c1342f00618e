/*
 * Renders one row of a lazy language list. The list index picks a tag from
 * LocaleUtils.supportedLanguages, and the row becomes a full-width clickable item. Its click
 * action is a remembered PaywallAction2, and its content receives both the tag and the Locale
 * parsed from it.
 */
package app.ui4

import android.content.Context
import java.util.Locale
import mn.ClickAction
import mn.ComposeLambda4
import app.ui2.BottomSheetWidget
import e0.LayoutModifiers
import app.dispatch2.Composer
import app.dispatch2.MutableState2
import app.dispatch2.ComposeStateFactory
import r1.ComposableLambdaHelper
import app.wallpaper4.LocaleUtils
import x1.AppTheme
import g0.LazyListScope
import app.ui.screens.ComposeLambda

class CountryListItem(val context: Context, val selector: MutableState2) : ComposeLambda4 {
    override fun invoke(
        o: Any?,
        o1: Any?,
        o2: Any?,
        o3: Any?
    ): Any {
        val items = o as LazyListScope
        var intValue = o1 as Int
        val composer = o2 as Composer
        var intValue1 = o3 as Int
        // When neither bit of 0x30 is set in the incoming flags, the index's change state is
        // folded in: 32 if changedInt reports a new index, otherwise 16.
        if (intValue1 and 0x30 == 0) {
            intValue1 = intValue1 or if (composer.changedInt(intValue)) 32 else 16
        }
        if (composer.shouldExecute(intValue1 and 1, intValue1 and 0x91 != 144)) {
            val value = LocaleUtils.supportedLanguages[intValue] as String
            val forLanguageTag = Locale.forLanguageTag(value)
            val context = context
            // The click action is rebuilt only when the context or the tag differs from the last
            // composition, or when nothing is remembered yet; otherwise the stored PaywallAction2
            // instance is reused.
            val changedInstance = composer.changedInstance(context) or composer.changed(value)
            var b = composer.rememberedValue() as Any?
            if (changedInstance || b === ComposeStateFactory.empty) {
                b = PaywallAction2(context, value, selector)
                composer.updateRememberedValue(b)
            }
            BottomSheetWidget.clickableItem(
                b as ClickAction,
                LayoutModifiers.fillMaxWidth(AppTheme.base, 1.0f),
                false,
                null,
                null,
                null,
                ComposableLambdaHelper.composableLambda(742606437, ComposeLambda(14, value, forLanguageTag), composer),
                composer,
                805306416,
                508
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
