/*
 * Composable helpers for a selection handle: drawBadge shows the handle popup with semantics and
 * handle content, and drawShadow draws a spacer of fixed size in the selection handle color. Both
 * follow the restartable group pattern: compute the changed bits, compose or skip, then register a
 * restart block that calls the same function again. BevelRadius and DefaultRadius are the two
 * sizes passed to dimensions.
 */
package app.onboarding;

import kotlin.jvm.functions.Function1;

import app.layout.LayoutModifiers;

import app.layout.Modifiers;

import app.layout.ModifierRestartLambda;

import app.dispatch2.ScopeUpdate;

import app.wallpaper3.HandlePopup;

import app.lambdas.ComposableLambdas;

import app.cursor.HandleContent;

import app.actions.HandleSemanticsLambda;

import app.semantics.SemanticsModifiers;

import app.draw.DrawModifiers;

import app.drawing.DrawLambda;

import app.modifier.Alignment;

import app.modifier.AppTheme;

import app.modifier.Modifier2;

import app.state.HandlePosition;

import app.state.SelectionColors;

import app.state.SelectionColorsLocal;

import app.dispatch2.Composer;

import app.dispatch2.Composer2;

public abstract class ShapeDefaults {

    public static final float BevelRadius;
    public static final float DefaultRadius = 25;

    static {
        // 2.4142137 is 1 + sqrt(2)
        BevelRadius = DefaultRadius * 2.0F / 2.4142137F;
    }

    public static final void drawBadge(
            HandlePosition config,
            Modifier2 content,
            long scopedValue,
            Composer composer,
            int changedPayload
    ) {

        composer.startRestartableGroup(1776202187);

        int staticIndex = changedPayload;

        // A changed argument sets bit 4 or 32 and an unchanged one sets 2 or 16, and 128 is always
        // added. With both unchanged and changedPayload 0 the mask is 146, (146 & 147) equals 146,
        // and shouldExecute gets false.
        if (composer.changed(config)) {
            staticIndex |= 4;
        } else {
            staticIndex |= 2;
        }

        if (composer.changed(content)) {
            staticIndex |= 32;
        } else {
            staticIndex |= 16;
        }

        staticIndex |= 128;

        if (composer.shouldExecute(staticIndex & 1, (staticIndex & 147) != 146)) {

            composer.startDefaults();

            // When the caller's low bit is set and the defaults are still valid, the defaults
            // block is skipped and the passed color is kept; otherwise the color argument is
            // replaced by the fixed default.
            if ((changedPayload & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                staticIndex &= ~896;
            } else {
                staticIndex &= ~896;
                scopedValue = 9205357640488583168L;
            }

            composer.endDefaults();

            int styleFlags = staticIndex & 14;

            boolean isScopedRef = (styleFlags == 4);
            Object cachedValue = composer.nextSlot();

            // The semantics lambda is rebuilt when config changed (the low mask bits equal 4) or
            // nothing is cached yet; otherwise it is reused from the slot.
            if (isScopedRef || cachedValue == Composer2.EMPTY) {
                cachedValue = new HandleSemanticsLambda(config, 2);
                composer.updateSlot(cachedValue);
            }

            Modifier2 framedModifier =
                SemanticsModifiers.semantics(content, false, (Function1) cachedValue);

            // The handle content gets the color and the semantics-wrapped modifier and is
            // remembered under a fixed key; config's changed bits are passed on combined with 432.
            HandlePopup.show(
                    config,
                    Alignment.HANDLE_ANCHOR,
                    ComposableLambdas.remember(
                            -1653527038,
                            new HandleContent(scopedValue, framedModifier),
                            composer
                    ),
                    composer,
                    styleFlags | 432
            );

        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate scope = composer.endRestartGroup();

        // The restart block is a kind 0 ContentLambda, which calls drawBadge again with these
        // values.
        if (scope != null) {
            scope.restartBlock = new ContentLambda(
                    config,
                    content,
                    scopedValue,
                    changedPayload
            );
        }
    }

    public static void drawShadow(
            Modifier2 modifier,
            Composer composer,
            int changed,
            int defaultsChanged
    ) {

        Modifier2 m;
        int current = changed;

        composer.startRestartableGroup(694251107);

        int defaultPresence = defaultsChanged & 1;

        // When bit 1 of defaultsChanged is set, the modifier counts as defaulted: bits 6 are added
        // and AppTheme.INSTANCE replaces the modifier before drawing.
        if (defaultPresence != 0) {
            current = changed | 6;
        } else {
            current |= composer.changed(modifier) ? 4 : 2;
        }

        if (composer.shouldExecute(current & 1, (current & 3) != 2)) {

            if (defaultPresence != 0) {
                modifier = AppTheme.INSTANCE;
            }
            m = modifier;

            Modifier2 framedModifier =
                    LayoutModifiers.dimensions(m, BevelRadius, DefaultRadius);

            // The color comes from the SelectionColorsLocal in scope and is painted behind the
            // sized modifier.
            long color =
                    ((SelectionColors) composer.consume(SelectionColorsLocal.LOCAL)).handleColor;

            Modifier2 coloredModifier =
                    DrawModifiers.drawBehind(framedModifier,
                            new DrawLambda(color, 3));

            Modifiers.spacer(composer, coloredModifier);

        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate scope = composer.endRestartGroup();

        if (scope != null) {
            scope.restartBlock = new ModifierRestartLambda(
                    modifier,
                    changed,
                    defaultsChanged
            );
        }
    }
}
