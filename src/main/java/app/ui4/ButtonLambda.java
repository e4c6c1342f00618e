/*
 * Replays HomeScreenKt.Button with the captured app state, float, view model, modifier, active
 * flag and FloatState, plus the caller's changed and defaults words. Either value of $r8$classId
 * leads to the same call.
 */
package app.ui4;

import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.dispatch2.FloatState;
import base.Unit;
import functions.Function2;
import ui.Modifier2;

public final class ButtonLambda implements Function2 {
    public final Modifier2 $action;
    public final boolean $active;
    public final FloatState $background;
    public final AppState $content;
    public final WallpaperCatalogViewModel $onOpen;
    public final int $r8$classId;
    public final float $shape;
    public final int $url;
    public final int $version;

    public ButtonLambda(AppState appState, float shape, WallpaperCatalogViewModel wallpaperCatalogViewModel, Modifier2 modifier2, boolean active, FloatState floatState, int changed, int defaults, int classId) {
        this.$r8$classId = classId;
        this.$content = appState;
        this.$shape = shape;
        this.$onOpen = wallpaperCatalogViewModel;
        this.$action = modifier2;
        this.$active = active;
        this.$background = floatState;
        // $url holds the changed flags and $version the defaults mask, which reaches Button
        // unchanged.
        this.$url = changed;
        this.$version = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$r8$classId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is forced on before the flags go through updateChangedFlags, so a stored 4
                // becomes 5 while 1 stays 1; the changed value handed to invoke is ignored.
                int updateChangedFlags = ComposeStateFactory.updateChangedFlags(this.$url | 1);
                HomeScreenKt.Button(this.$content, this.$shape, this.$onOpen, this.$action, this.$active, this.$background, composer, updateChangedFlags, this.$version);
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = ComposeStateFactory.updateChangedFlags(this.$url | 1);
                HomeScreenKt.Button(this.$content, this.$shape, this.$onOpen, this.$action, this.$active, this.$background, composer, updateChangedFlags, this.$version);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
