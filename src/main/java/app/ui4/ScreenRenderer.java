/*
 * Replays a call to one of two CategoryComposables functions with arguments captured at
 * construction. Variant 0 holds two strings and two click actions and calls categoryRow. Variant 1
 * holds an AIModel, a modifier and a content function and calls imageThumb. Because the shared
 * fields hold different types per variant, each constructor sets the variant that matches its
 * field layout. Both calls pass changedFlags with bit 0 set through h1.q_2.N and pass defaultFlags
 * unchanged.
 */
package app.ui4;

import app.wallpaper5.AIModel;

public final class ScreenRenderer implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final Object primary;
    public final boolean firstFlag;
    public final Object secondary;
    public final boolean secondFlag;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * Typed as kotlin.Function so that it can hold a Function0 for variant 0 and a Function2 for
     * variant 1.
     */
    public final kotlin.Function extra;
    public final int changedFlags;
    public final int defaultFlags;

    public ScreenRenderer(String str, boolean z, String str2, boolean z2, kotlin.jvm.functions.Function0 clickAction, kotlin.jvm.functions.Function0 clickAction2, int i, int i2) {
        this.variant = 0;
        this.primary = str;
        this.firstFlag = z;
        this.secondary = str2;
        this.secondFlag = z2;
        this.onClick = clickAction;
        this.extra = clickAction2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                String str = (String) this.primary;
                String str2 = (String) this.secondary;
                kotlin.jvm.functions.Function0 clickAction = (kotlin.jvm.functions.Function0) this.extra;
                h1.h0_2 composer = (h1.h0_2) obj;
                ((Number) obj2).intValue();
                CategoryComposables.categoryRow(str, this.firstFlag, str2, this.secondFlag, this.onClick, clickAction, composer, h1.q_2.N(this.changedFlags | 1), this.defaultFlags);
                break;
            }
            default: {
                AIModel aIModel = (AIModel) this.primary;
                x1.q_2 modifier = (x1.q_2) this.secondary;
                kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.extra;
                h1.h0_2 composer = (h1.h0_2) obj;
                ((Number) obj2).intValue();
                // The argument order differs from the constructor: both flags come before the
                // modifier, and onClick follows content.
                CategoryComposables.imageThumb(aIModel, this.firstFlag, this.secondFlag, modifier, content, this.onClick, composer, h1.q_2.N(this.changedFlags | 1), this.defaultFlags);
                break;
            }
        }
        return xm.b0_2.a;
    }

    public ScreenRenderer(AIModel aIModel, boolean z, boolean z2, x1.q_2 modifier, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function0 clickAction, int i, int i2) {
        this.variant = 1;
        this.primary = aIModel;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.secondary = modifier;
        this.extra = content;
        this.onClick = clickAction;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }
}
