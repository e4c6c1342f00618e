/*
 * Renders a spacer sized by the captured width and height when the composer decides to execute,
 * and skips the group otherwise.
 */
package app.ui2;

import app.core.Unit;
import app.dispatch2.Composer;
import app.functions.Function2;
import app.layout.ColorScheme;
import app.layout.LayoutModifiers;
import app.ui.AppTheme;
import app.ui.Modifier2;

public final class SpacerLambda implements Function2 {
    public final float width;
    public final float height;

    public SpacerLambda(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        Composer $composer = (Composer)a1;
        int $changed = ((Number)a2).intValue();
        if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
            float w = this.width;
            float h = this.height;
            AppTheme $this$Col = AppTheme.Default;
            // The size modifier is built on AppTheme.Default and handed to ColorScheme.spacer with
            // 0 as the changed value.
            Modifier2 spacerModifier = LayoutModifiers.dimensions($this$Col, w, h);
            ColorScheme.spacer(spacerModifier, $composer, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
