/*
 * Replays OnboardingPlanCards.glassCard with the thirteen values captured at construction. The
 * constructor's two changed words and defaults mask are kept apart: the first changed word gets
 * bit 0 forced on, the second goes through updateChangedFlags as it is, and the defaults mask is
 * passed unchanged.
 */
package app.ui4;

import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.wallpaper5.GlassLook;
import base.Unit;
import functions.ClickAction;
import functions.ComposeFunction3;
import functions.Function2;
import ui.Modifier2;

public final class CardLambda implements Function2 {
    public final ComposeFunction3 $background;
    public final float $cellHeight;
    public final float $cta;
    public final float $detail;
    public final float $description;
    public final boolean $enabled;
    public final GlassLook $label;
    public final ClickAction $onClick;
    public final Modifier2 $selected;
    public final float $stroke;
    public final String $style;
    public final int $x;
    public final int $y;
    public final int $z;
    public final float $zPos;
    public final int $default;

    public CardLambda(String style, float cellHeight, Modifier2 modifier2, float stroke, float cta, float detail, float description, float zPos, ComposeFunction3 composeFunction3, int x, boolean enabled, ClickAction clickAction, GlassLook glassLook, int changed, int changed1, int defaults) {
        this.$style = style;
        this.$cellHeight = cellHeight;
        this.$selected = modifier2;
        this.$stroke = stroke;
        this.$cta = cta;
        this.$detail = detail;
        this.$description = description;
        this.$zPos = zPos;
        this.$background = composeFunction3;
        this.$x = x;
        this.$enabled = enabled;
        this.$onClick = clickAction;
        this.$label = glassLook;
        // $y, $z and $default are glassCard's first changed word, second changed word and defaults
        // mask.
        this.$y = changed;
        this.$z = changed1;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Fields are copied into locals in glassCard's parameter order, which is also the order of
        // the constructor's first thirteen parameters.
        String style = this.$style;
        float cellHeight = this.$cellHeight;
        Modifier2 modifier2 = this.$selected;
        float stroke = this.$stroke;
        float cta = this.$cta;
        float detail = this.$detail;
        float description = this.$description;
        float zPos = this.$zPos;
        ComposeFunction3 composeFunction3 = this.$background;
        int x = this.$x;
        boolean enabled = this.$enabled;
        ClickAction clickAction = this.$onClick;
        GlassLook glassLook = this.$label;
        // Only the first word gets the | 1: with $y = 6 and $z = 6 the calls are
        // updateChangedFlags(7) and updateChangedFlags(6).
        int updateChangedFlags = ComposeStateFactory.updateChangedFlags(this.$y | 1);
        int updateChangedFlags2 = ComposeStateFactory.updateChangedFlags(this.$z);
        OnboardingPlanCards.glassCard(style, cellHeight, modifier2, stroke, cta, detail, description, zPos, composeFunction3, x, enabled, clickAction, glassLook, composer, updateChangedFlags, updateChangedFlags2, this.$default);
        return Unit.INSTANCE;
    }
}
