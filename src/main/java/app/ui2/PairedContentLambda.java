/*
 * Wraps a call to ContentLayouts.paired as a two-argument composable block, forwarding the mask
 * and six content pieces captured at construction.
 */
package app.ui2;

import app.compose.ComposableLambda;
import app.core.Unit;
import app.dispatch2.Composer;
import app.functions.Function2;
import app.menu.ContentStyle;

public final class PairedContentLambda implements Function2 {
    public final int mask;
    public final ComposableLambda first;
    public final ComposableLambda second;
    public final Function2 contentBlock;
    public final Function2 footerBlock;
    public final ContentStyle style;
    public final ComposableLambda extraState;

    public PairedContentLambda(int mask, ComposableLambda first, ComposableLambda second, Function2 contentBlock, Function2 footerBlock, ContentStyle style, ComposableLambda extraState) {
        this.mask = mask;
        this.first = first;
        this.second = second;
        this.contentBlock = contentBlock;
        this.footerBlock = footerBlock;
        this.style = style;
        this.extraState = extraState;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        Composer $composer = (Composer)a1;
        int $changed = ((Number)a2).intValue();
        // The change test is false only when the low two bits equal 2, as with $changed = 2.
        // Values such as 3 make it true, and shouldExecute then also weighs the low bit.
        if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
            // All captured fields pass through in constructor order, with 0 as the final argument.
            ContentLayouts.paired(this.mask, this.first, this.second, this.contentBlock, this.footerBlock, this.style, this.extraState, $composer, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
