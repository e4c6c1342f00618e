/*
 * Lays out a box node holding a title Text from a string resource and, under it, one BottomSheet
 * entry per WallpaperDestination. The composer's flags decide whether the body runs or the group
 * is skipped. Each entry's click handler is a WindowLaunchAction kept in the composer's remembered
 * slot and rebuilt only when a captured input or the destination changes, so later passes reuse
 * the same handler object. All captured inputs come from the constructor and are never reassigned.
 */
package app.ui4;

import android.view.Window;
import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.dispatch2.Composer2;
import app.dispatch2.CompositionLocalMap;
import app.dispatch2.MutableState2;
import app.ui.ItemContentLambda;
import app.ui2.BottomSheetWidget;
import app.ui2.LocalTypography;
import app.ui2.Text;
import app.ui2.TypographyHolder;
import app.wallpaper3.ResourceStrings;
import app.wallpaper5.WallpaperDestination;
import base.Unit;
import composable.ComposableLambdaHelper;
import functions.ClickAction;
import functions.Function2;
import layout.BoxKt;
import layout.ContentAlignment;
import layout.LayoutModifiers;
import layout.MeasurePolicy;
import node.NodeConstructor;
import node.NodeFactory;
import node.NodeHolder;
import cyvinix.wallpaper.one4wall.R;
import ui.Alignment;
import ui.AppTheme;
import ui.Modifier2;
import ui.ModifierHelper;

public final class ApplyScreenLambda implements Function2 {
    /**
     * Captured when the lambda is built; every WindowLaunchAction receives all seven, and all but
     * $onFinished also take part in the change check that decides whether that action is rebuilt.
     */
    public final CreationController $applyResult;
    public final long $errorColor;
    public final int $mode;
    public final ClickAction $onDismiss;
    public final MutableState2 $onFinished;
    public final Window $window;
    public final MutableState2 $wallpaperUrl;

    public ApplyScreenLambda(Window window, long errorColor, MutableState2 wallpaperUrl, int mode, CreationController creationController, ClickAction clickAction, MutableState2 onFinished) {
        this.$window = window;
        this.$errorColor = errorColor;
        this.$wallpaperUrl = wallpaperUrl;
        this.$mode = mode;
        this.$applyResult = creationController;
        this.$onDismiss = clickAction;
        this.$onFinished = onFinished;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        boolean changed;
        Object rememberedValue;
        Composer composer = (Composer) composerArg;
        int changedFlags = (Integer) changedArg;
        // Runs the body only when composer.shouldExecute allows it, passing bit 0 of the flags and
        // whether the low two bits differ from 2; flags 2 yields (0, false), which lets the
        // composer skip to the group end, while flags 3 yields (1, true).
        if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
            // Box measure policy from the TopStart and Center alignments; it is installed on the
            // node below along with the composition locals, key hash and modifier read on the next
            // lines.
            MeasurePolicy rememberBox = BoxKt.rememberBox(ContentAlignment.TopStart, Alignment.Center, composer, 0);
            int currentCompositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap currentCompositionLocalMap = composer.currentCompositionLocalMap();
            AppTheme appTheme = AppTheme.INSTANCE;
            Modifier2 materializeModifierIfNeeded = ModifierHelper.materializeModifierIfNeeded(composer, appTheme);
            NodeHolder.Companion.getClass();
            NodeConstructor ctor = NodeFactory.Constructor;
            composer.startNode();
            // On insertion a new node is built from NodeFactory.Constructor, otherwise the
            // existing node is reused, so the setters that follow update whichever node is current
            // and must come after this choice.
            if (composer.inserting) {
                composer.createNode(ctor);
            } else {
                composer.useNode();
            }
            ComposeStateFactory.set(composer, rememberBox, NodeFactory.SetMeasurePolicy);
            ComposeStateFactory.set(composer, currentCompositionLocalMap, NodeFactory.SetResolvedCompositionLocals);
            ComposeStateFactory.set(composer, currentCompositeKeyHash, NodeFactory.SetCompositeKeyHash);
            ComposeStateFactory.applyKeyHash(composer, NodeFactory.ApplyCompositeKeyHash);
            ComposeStateFactory.set(composer, materializeModifierIfNeeded, NodeFactory.SetModifier);
            Text.Text(ResourceStrings.stringResource(R.string.battery_apply_current_screen, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypographyHolder) composer.consume(LocalTypography.Current)).textStyle, composer, 0, 0, 131070);
            // Replaceable group that wraps the destination loop; endGroup(false) after the loop
            // closes it.
            composer.startReplaceableGroup(-1610511545);
            // one button per wallpaper destination
            for (WallpaperDestination wallpaperDestination : (Iterable<WallpaperDestination>) WallpaperDestination.ENTRIES) {
                // Uses | rather than || so every changed and changedInstance check is evaluated
                // even after an earlier one reports a change; the destination is compared by its
                // ordinal.
                changed = composer.changedInstance(this.$window) | composer.changed(this.$errorColor) | composer.changed(this.$wallpaperUrl) | composer.changed(this.$mode) | composer.changedInstance(this.$applyResult) | composer.changed(this.$onDismiss) | composer.changed(wallpaperDestination.ordinal());
                rememberedValue = composer.rememberedValue();
                // Composer2.Empty marks a slot with nothing stored yet, as on first composition;
                // in that case or on any change a new WindowLaunchAction is built and stored,
                // otherwise the stored one is reused.
                if (changed || rememberedValue == Composer2.Empty) {
                    WindowLaunchAction windowLaunchAction = new WindowLaunchAction(this.$window, this.$errorColor, this.$mode, this.$applyResult, this.$onDismiss, wallpaperDestination, this.$onFinished, this.$wallpaperUrl);
                    composer.updateRememberedValue(windowLaunchAction);
                    rememberedValue = windowLaunchAction;
                }
                // Each entry gets the remembered click action and a label drawn by
                // ItemContentLambda for the same destination, wrapped by rememberComposableLambda
                // under a fixed key.
                BottomSheetWidget.BottomSheet((ClickAction) rememberedValue, LayoutModifiers.fraction(appTheme, 1.0f), false, null, null, null, ComposableLambdaHelper.rememberComposableLambda(873243918, new ItemContentLambda(wallpaperDestination, 7), composer), composer, 805306416, 508);
            }
            // endGroup(false) closes the replaceable group around the loop; endGroup(true) then
            // closes the node group begun by startNode.
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            // When execution is not needed, skipToGroupEnd moves past this group without emitting
            // anything.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
