/*
 * Replays PreviewComposablesKt.showDiscoveryDeck with ten captured values: a list, a title, two
 * floats, a ready flag, two value callbacks, a modifier, a click action and a composable slot.
 * Either value of $r8$classId gives the same call, and both send the stored changed word with bit
 * 0 set plus the unchanged defaults mask.
 */
package app.ui4;

import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import base.Unit;
import functions.ClickAction;
import functions.ComposeFunction3;
import functions.Function2;
import functions.ValueCallback;
import java.util.List;
import ui.Modifier2;

public final class SurfaceLambda implements Function2 {
    public final Modifier2 $action;
    public final float $background;
    public final ComposeFunction3 $content;
    public final ValueCallback $cost;
    public final float $cta;
    public final ClickAction $description;
    public final ValueCallback $detail;
    public final int $r8$classId;
    public final boolean $ready;
    public final List $tasks;
    public final String $title;
    public final int $url;
    public final int $version;

    /**
     * Parameters arrive in showDiscoveryDeck's argument order; changed and defaults are stored in
     * $url and $version.
     */
    public SurfaceLambda(List list, String title, float background, float cta, boolean ready, ValueCallback detail, ValueCallback cost, Modifier2 modifier2, ClickAction clickAction, ComposeFunction3 composeFunction3, int changed, int defaults, int classId) {
        this.$r8$classId = classId;
        this.$tasks = list;
        this.$title = title;
        this.$background = background;
        this.$cta = cta;
        this.$ready = ready;
        this.$detail = detail;
        this.$cost = cost;
        this.$action = modifier2;
        this.$description = clickAction;
        this.$content = composeFunction3;
        this.$url = changed;
        this.$version = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$r8$classId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The incoming changed argument is not used; $url = 0 becomes
                // updateChangedFlags(1) and $url = 2 becomes updateChangedFlags(3).
                int updateChangedFlags = ComposeStateFactory.updateChangedFlags(this.$url | 1);
                PreviewComposablesKt.showDiscoveryDeck(this.$tasks, this.$title, this.$background, this.$cta, this.$ready, this.$detail, this.$cost, this.$action, this.$description, this.$content, composer, updateChangedFlags, this.$version);
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = ComposeStateFactory.updateChangedFlags(this.$url | 1);
                PreviewComposablesKt.showDiscoveryDeck(this.$tasks, this.$title, this.$background, this.$cta, this.$ready, this.$detail, this.$cost, this.$action, this.$description, this.$content, composer, updateChangedFlags, this.$version);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
