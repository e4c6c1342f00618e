/*
 * Composable content that draws a list of plan cards. Variant 0 uses the regular layout and any
 * other variant uses the compact one. It passes the captured items, spacing and screen model
 * through with the composer it receives.
 */
package app.ui4;

import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListItemsContent implements Function2 {
    public final int variant;
    public final List items;
    public final float spacing;
    public final WallpaperCatalogViewModel screenModel;
    public final int changedFlags;
    public ListItemsContent(List items, float spacing, WallpaperCatalogViewModel screenModel, int changedFlags, int variant) {
        this.variant = variant;
        this.items = items;
        this.spacing = spacing;
        this.screenModel = screenModel;
        this.changedFlags = changedFlags;
    }
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer)obj;
        switch (variant) {
            case 0 :
                // Sets bit 0 of the captured flags before updateChangedFlags. For example,
                // captured flags of 4 become 5 before the update.
                int updatedChangedFlags = ComposeStateFactory.updateChangedFlags(this.changedFlags | 1);
                OnboardingPlanCards.planCards(this.items, this.spacing, this.screenModel, composer, updatedChangedFlags);
                return (Object)Unit.INSTANCE;
            default:
                int updatedChangedFlags1 = ComposeStateFactory.updateChangedFlags(this.changedFlags | 1);
                // Same flag handling as variant 0; only the target layout differs.
                OnboardingPlanCards.planCardsCompact(this.items, this.spacing, this.screenModel, composer, updatedChangedFlags1);
                return (Object)Unit.INSTANCE;
        }
    }
}
