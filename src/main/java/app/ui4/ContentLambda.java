/*
 * Draws the captured BrowseEntity's name as text in a form chosen by kind. Kind 1 adds padding of
 * 18 and 12 and passes TextDefaults.Default with its own flag words; every other kind, including
 * values above 4, draws the bare name. Each branch first asks the composer whether to run and
 * otherwise skips to the group end.
 */
package app.ui4;

import app.dispatch2.Composer;
import app.ui2.Text;
import app.wallpaper5.BrowseEntity;
import base.Unit;
import functions.Function2;
import layout.Modifiers;
import text.TextDefaults;
import ui.AppTheme;
import ui.Modifier2;

public final class ContentLambda implements Function2 {
    /**
     * Fixed at construction; only the value 1 changes what is drawn.
     */
    public final int kind;
    public final BrowseEntity owner;

    public ContentLambda(BrowseEntity browseEntity, int kind) {
        this.kind = kind;
        this.owner = browseEntity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer num;
        switch (this.kind) {
            case 0:
                num = (Integer) changedArg;
                // Bit 0 and a test of the low two bits against 2 decide whether to draw: flags 2
                // gives (0, false) and may skip, flags 1 gives (1, true).
                if (!composer.shouldExecute(num.intValue() & 1, (num.intValue() & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    // Only the name is supplied; the remaining arguments are nulls and zeros.
                    Text.Text(this.owner.name, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, (androidx.compose.ui.text.TextStyle) null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 1:
                num = (Integer) changedArg;
                if (!composer.shouldExecute(num.intValue() & 1, (num.intValue() & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    String str = this.owner.name;
                    AppTheme appTheme = AppTheme.INSTANCE;
                    // Padding built from 18 and 12 on the AppTheme modifier; kind 1 is the only
                    // branch that passes a modifier.
                    Modifier2 padding = Modifiers.padding(appTheme, 18, 12);
                    // Differs from the other branches in passing the padded modifier and
                    // TextDefaults.Default, with flag words 1572912 and 262076 in place of 0 and
                    // 262142.
                    Text.Text(str, padding, 0L, 0L, TextDefaults.Default, 0L, null, null, 0L, 0, false, 0, 0, (androidx.compose.ui.text.TextStyle) null, composer, 1572912, 0, 262076);
                }
                return Unit.INSTANCE;
            case 2:
                num = (Integer) changedArg;
                if (!composer.shouldExecute(num.intValue() & 1, (num.intValue() & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    Text.Text(this.owner.name, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, (androidx.compose.ui.text.TextStyle) null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 3:
                num = (Integer) changedArg;
                if (!composer.shouldExecute(num.intValue() & 1, (num.intValue() & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    Text.Text(this.owner.name, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, (androidx.compose.ui.text.TextStyle) null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 4:
                num = (Integer) changedArg;
                if (!composer.shouldExecute(num.intValue() & 1, (num.intValue() & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    Text.Text(this.owner.name, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, (androidx.compose.ui.text.TextStyle) null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            // Any kind outside 0 to 4 lands here and draws exactly as kinds 0, 2, 3 and 4 do.
            default:
                num = (Integer) changedArg;
                if (!composer.shouldExecute(num.intValue() & 1, (num.intValue() & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    Text.Text(this.owner.name, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, (androidx.compose.ui.text.TextStyle) null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
        }
    }
}
