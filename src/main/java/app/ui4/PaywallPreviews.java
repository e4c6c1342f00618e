/*
 * Holds a static composable preview built once from SupplierFactory(11), and a composable that
 * paints an accent gradient inside a top padding. GradientBackground draws nothing when topPadding
 * is not above 0. On both paths it ends its restart group and registers a ComposeSizeAction, so it
 * can be rerun with the same padding and flags.
 */
package app.ui4;

import app.color.ColorFilter;
import app.dispatch2.ComposableLambdaImpl;
import app.dispatch2.Composer;
import app.dispatch2.ScopeUpdate;
import app.layout.ColorScheme;
import app.layout.Layouts;
import app.math.FloatCompat;
import app.modifier.AppTheme;
import app.modifier.Modifier2;
import app.state.SupplierFactory;
import app.ui2.ComposableHolder;
import app.ui2.ComposableKey;
import app.ui3.ImageWidget;
import app.wallpaper3.ArrayOps;
import graphics.brush.Gradients;

public abstract class PaywallPreviews {

    public static final ComposableLambdaImpl previewContent;

    static {
        SupplierFactory factory = new SupplierFactory(11);
        previewContent = new ComposableLambdaImpl(factory);
    }

    public static final void GradientBackground(float topPadding, Composer composer, int $changed) {
        composer.startRestartGroup(-1370976506);
        int $dirty = $changed;
        // Bit 4 marks topPadding as changed and bit 2 as unchanged. With $changed 0, an unchanged
        // value gives 2, so shouldExecute gets 0 and false; a changed value gives 4, so it gets 0
        // and true.
        $dirty = $dirty | (composer.changed(topPadding) ? 4 : 2);
        boolean shouldExecute = composer.shouldExecute(($dirty & 1) != 0 ? 1 : 0, (($dirty & 3) != 2));
        if (shouldExecute) {
            boolean visible = FloatCompat.compare(topPadding, 0) > 0;
            // A topPadding of 0 or less skips drawing. This early return must end the restart
            // group itself, because it never reaches the shared end of the method.
            if (!visible) {
                // Nothing to draw: close the group right away
                ScopeUpdate hiddenScope = composer.endRestartGroup();
                if (hiddenScope != null) {
                    hiddenScope.block = new ComposeSizeAction(topPadding, $changed, 0);
                }
                return;
            }
            ComposableHolder theme = (ComposableHolder) composer.consume(ComposableKey.LOCAL);
            long accent = theme.accent;
            // Padding is 12 plus topPadding, so a topPadding of 8 gives 20.
            Modifier2 outer = Layouts.padding(Layouts.fillMaxSize(AppTheme.base, 1.0f), 12 + topPadding);
            // The gradient runs from the accent at 0.8 alpha to the same accent at 0 alpha.
            long accentTop = ColorFilter.withAlpha(0.8f, accent);
            ColorFilter colorFilter1 = new ColorFilter(accentTop);
            long accentClear = ColorFilter.withAlpha(0.0f, accent);
            ColorFilter colorFilter2 = new ColorFilter(accentClear);
            Modifier2 gradientModifier = ImageWidget.background(outer, Gradients.linearGradient(ArrayOps.asList(new ColorFilter[]{colorFilter1, colorFilter2}), 0.0f, 0.0f, 14));
            ColorScheme.Box(gradientModifier, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // Kind 1 marks the drawing path and kind 0 the early one; both pass the original $changed,
        // not $dirty.
        endRestartGroup.block = new ComposeSizeAction(topPadding, $changed, 1);
    }
}
