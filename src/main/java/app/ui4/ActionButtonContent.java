/*
 * Adapts one of three CategoryComposables buttons to a two-argument callable. invoke casts the
 * first argument to a Composer, picks PrimaryActionButton for variant 0, SecondaryActionButton for
 * 1 and TextActionButton otherwise, and passes the stored key and label.
 */
package app.ui4;

import app.core.Unit;
import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.functions.Function2;

public final class ActionButtonContent implements Function2 {
    public final int variant;
    public final String key;
    public final String label;

    /**
     * The arguments land out of order: the first string becomes key, the second int becomes
     * variant and the last string becomes label.
     */
    public ActionButtonContent(String str, int i, int i2, String str2) {
        this.variant = i2;
        this.key = str;
        this.label = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Every branch passes the value from updateChangedFlags(1), not the caller's
                // integer.
                int scope = ComposeStateFactory.updateChangedFlags(1);
                String str = this.key;
                String str2 = this.label;
                CategoryComposables.PrimaryActionButton(str, str2, composer, scope);
                break;
            case 1:
                int scope2 = ComposeStateFactory.updateChangedFlags(1);
                String str3 = this.key;
                String str4 = this.label;
                CategoryComposables.SecondaryActionButton(str3, str4, composer, scope2);
                break;
            // Any variant other than 0 or 1, including negative values, renders the text-style
            // button.
            default:
                int scope3 = ComposeStateFactory.updateChangedFlags(1);
                String str5 = this.key;
                String str6 = this.label;
                CategoryComposables.TextActionButton(str5, str6, composer, scope3);
                break;
        }
        return Unit.INSTANCE;
    }
}
