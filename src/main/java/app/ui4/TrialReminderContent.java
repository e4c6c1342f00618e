/*
 * Two-argument composable body with five variants that share one ClickAction. Variants 0, 1, 3 and
 * the default render a BottomSheetWidget button that runs the action on click; they differ in
 * content lambda, and 3 and the default also add a test tag. Variant 2 renders
 * PaywallScreensKt.Header with the action. The button variants call skipToGroupEnd when
 * shouldExecute rejects the caller's flags.
 */
package app.ui4;

import app.core.Unit;
import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.functions.ClickAction;
import app.functions.Function2;
import app.lambdas.ComposableLambda;
import app.modifier.AppTheme;
import app.modifier.Modifier2;
import app.semantics.ModifierUtils;
import app.ui2.BottomSheetWidget;

public final class TrialReminderContent implements Function2 {
    public final int variant;
    public final ClickAction content;

    /**
     * This constructor always produces variant 2, the header.
     */
    public TrialReminderContent(int i, ClickAction onClose) {
        this.variant = 2;
        this.content = onClose;
    }

    /**
     * The int argument chooses the variant directly.
     */
    public TrialReminderContent(ClickAction clickAction, int i, byte b) {
        this.variant = i;
        this.content = clickAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int scope = ((Integer) obj2).intValue();
                // Flags are split into forced (bit 0) and dirty ((flags & 3) != 2). Flags 2 give
                // both false and flags 3 give both true.
                if (composer.shouldExecute(scope & 1, (scope & 3) != 2)) {
                    ComposableLambda content = SheetContents.firstContent;
                    BottomSheetWidget.button(this.content, null, false, null, null, null, content, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int scope2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute(scope2 & 1, (scope2 & 3) != 2)) {
                    ComposableLambda content2 = SheetContents.secondContent;
                    BottomSheetWidget.button(this.content, null, false, null, null, null, content2, composer2, 805306368, 510);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Variant 2 does not test the caller's flags; it forwards updateChangedFlags(1) to
                // Header.
                int scope3 = ComposeStateFactory.updateChangedFlags(1);
                ClickAction onClose = this.content;
                PaywallScreensKt.Header(onClose, composer3, scope3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int scope4 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute(scope4 & 1, (scope4 & 3) != 2)) {
                    // The enable and skip buttons tag the root modifier and pass 805306416 and 508
                    // to button, where the untagged variants pass 805306368 and 510.
                    Modifier2 modifier = ModifierUtils.testTag(AppTheme.root, "trial-reminder-enable");
                    ComposableLambda content3 = CategoryComposables.enableReminderLabel;
                    BottomSheetWidget.button(this.content, modifier, false, null, null, null, content3, composer4, 805306416, 508);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                int scope5 = ((Integer) obj2).intValue();
                if (composer5.shouldExecute(scope5 & 1, (scope5 & 3) != 2)) {
                    Modifier2 modifier2 = ModifierUtils.testTag(AppTheme.root, "trial-reminder-skip");
                    ComposableLambda content4 = CategoryComposables.skipReminderLabel;
                    BottomSheetWidget.button(this.content, modifier2, false, null, null, null, content4, composer5, 805306416, 508);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
