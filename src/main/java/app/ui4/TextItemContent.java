/*
 * Draws an optional leading slot followed by a one-line text inside a composition. When the
 * composer says the group must run, it opens a replaceable group whose key depends on whether
 * `content` is present. It calls that content and adds an 8-unit sized modifier after it, then
 * closes the group. It then reads the current theme colors and renders `text` in a 15sp style
 * using the theme's text color. The text color is `color` with `size` passed as the alpha
 * argument. Otherwise the whole body is skipped.
 */
package app.ui4;

import app.dispatch2.Composer;
import app.ui2.LocalThemeColors;
import app.ui2.Text;
import app.ui2.ThemeColors;
import core.Unit;
import functions.Function2;
import graphics.ColorFilter;
import layout.LayoutModifiers;
import layout.Modifiers;
import text.TextStyle;
import ui.EmptyModifier;
import units.TextSizes;

public final class TextItemContent implements Function2 {
    public final Function2 content;
    public final long color;
    public final float size;
    public final String text;

    public TextItemContent(Function2 content, long color, float size, String text) {
        this.content = content;
        this.color = color;
        this.size = size;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;

        int intValue = ((Integer) changed).intValue();
        // Bit 0 of the change value is passed through, and the second argument is false only when
        // the low two bits equal 2. For example, changed = 2 lets the composer skip, while 0 or 3
        // forces execution.
        if (composer2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {

            Function2 function2 = this.content;
            if (function2 != null) {
                // The two branches use different group keys. This keeps the composer from matching
                // slots of the with-content layout against the without-content layout when
                // `content` switches between null and non-null.
                composer2.startReplaceableGroup(1362343314);
                function2.invoke(composer2, 0);

                // Gap between the leading content and the text
                Modifiers.apply(composer2, LayoutModifiers.size(EmptyModifier.INSTANCE, 8));
            } else {
                composer2.startReplaceableGroup(1362343313);
            }
            // Both branches open exactly one group, so this single `endGroup` balances either
            // path.
            composer2.endGroup(false);

            ThemeColors themeColors = (ThemeColors) composer2.consume(LocalThemeColors.current);
            TextStyle textStyleCreate = TextStyle.create(
                    themeColors.text,
                    0L,
                    TextSizes.sp(15),
                    null,
                    null,
                    0L,
                    0L,
                    null,
                    16777213);

            // These values go to Text's overflow, softWrap and maxLines parameters. With maxLines
            // 1 and softWrap false, the text stays on one line.
            int overflow = 2;
            boolean softWrap = false;
            int maxLines = 1;
            Text.Text(
                    this.text,
                    null,
                    ColorFilter.applyAlpha(this.size, this.color),
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    overflow,
                    softWrap,
                    maxLines,
                    0,
                    textStyleCreate,
                    composer2,
                    0,
                    24960,
                    110586);
        } else {
            // Nothing is emitted when skipping, but the composer still needs the group closed to
            // stay in step.
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
