/*
 * Replays one of three composables chosen by $r8$classId, which each constructor fixes: the
 * BrowseEntity form sets 0 and calls browseEntityCard, the CreationTemplate form sets 1 and calls
 * templateCard, and the String form sets 2 and calls ToggleRow. The shared Object fields hold
 * different types per variant, and invoke casts them back to the types that variant's constructor
 * stored.
 */
package app.ui4;

import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.wallpaper5.BrowseEntity;
import app.wallpaper5.CreationTemplate;
import base.Unit;
import functions.ClickAction;
import functions.Function2;
import functions.ValueCallback;
import ui.Modifier2;

public final class ColumnLambda implements Function2 {
    public final int $r8$classId;
    /**
     * $callback holds a Modifier2 in variants 0 and 1 and a ValueCallback in 2; $onClick holds a
     * ClickAction in 0 and 1 and a String in 2; $owner holds the entity, template or string. A
     * classId that disagrees with the stored types would make the casts in invoke throw
     * ClassCastException.
     */
    public final Object $callback;
    public final boolean $enabled;
    public final Object $onClick;
    public final Object $owner;
    public final int $x;
    public final int $y;

    public ColumnLambda(String owner, boolean enabled, ValueCallback valueCallback, String onClick, int changed, int defaults) {
        this.$r8$classId = 2;
        this.$owner = owner;
        this.$enabled = enabled;
        this.$callback = valueCallback;
        this.$onClick = onClick;
        // $x is the changed word, given bit 0 in invoke, and $y the defaults mask, passed through
        // as it is.
        this.$x = changed;
        this.$y = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$r8$classId) {
            case 0: {
                BrowseEntity browseEntity = (BrowseEntity) this.$owner;
                Modifier2 modifier2 = (Modifier2) this.$callback;
                ClickAction clickAction = (ClickAction) this.$onClick;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = ComposeStateFactory.updateChangedFlags(this.$x | 1);
                // browseEntityCard takes the modifier second, whereas templateCard below takes it
                // after the click action.
                OnboardingPlanCards.browseEntityCard(browseEntity, modifier2, this.$enabled, clickAction, composer, updateChangedFlags, this.$y);
                break;
            }
            case 1: {
                CreationTemplate creationTemplate = (CreationTemplate) this.$owner;
                ClickAction clickAction = (ClickAction) this.$onClick;
                Modifier2 modifier2 = (Modifier2) this.$callback;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = ComposeStateFactory.updateChangedFlags(this.$x | 1);
                OnboardingPlanCards.templateCard(creationTemplate, this.$enabled, clickAction, modifier2, composer, updateChangedFlags, this.$y);
                break;
            }
            default: {
                String owner = (String) this.$owner;
                ValueCallback valueCallback = (ValueCallback) this.$callback;
                String onClick = (String) this.$onClick;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = ComposeStateFactory.updateChangedFlags(this.$x | 1);
                // ToggleRow receives the callback cast to Kotlin's Function1, so the stored
                // ValueCallback must also implement that interface or the cast throws.
                PaywallScreensKt.ToggleRow(owner, this.$enabled, (kotlin.jvm.functions.Function1) valueCallback, onClick, ((h1.h0_2) composer).composer, updateChangedFlags, this.$y);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public ColumnLambda(BrowseEntity browseEntity, Modifier2 modifier2, boolean enabled, ClickAction clickAction, int changed, int defaults) {
        this.$r8$classId = 0;
        this.$owner = browseEntity;
        this.$callback = modifier2;
        this.$enabled = enabled;
        this.$onClick = clickAction;
        this.$x = changed;
        this.$y = defaults;
    }

    public ColumnLambda(CreationTemplate creationTemplate, boolean enabled, ClickAction clickAction, Modifier2 modifier2, int changed, int defaults) {
        this.$r8$classId = 1;
        this.$owner = creationTemplate;
        this.$enabled = enabled;
        this.$onClick = clickAction;
        this.$callback = modifier2;
        this.$x = changed;
        this.$y = defaults;
    }
}
