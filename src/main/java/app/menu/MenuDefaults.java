/*
 * Shared menu constants. A gap of 10 is reused as the menu offset, and two modifiers are built
 * once at class load. Each pairs a custom layout step, FragmentReuseException variant 0 or 1, with
 * semantics and padding. The start modifier passes the offset as the first padding value, and the
 * end modifier passes it as the second.
 */
package app.menu;

import app.layout.LayoutModifiers;

import app.modifiers.Modifiers;

import app.semantics.SemanticsModifiers;

import app.ui.LambdaDispatcher;

import app.uicore.AppTheme;

import app.uicore.Modifier2;

public abstract class MenuDefaults {
    public static final float menuGap = 10;
    public static final float menuOffset = menuGap;
    public static final Modifier2 menuStartModifier;
    public static final Modifier2 menuEndModifier;

    static {
        FragmentReuseException startMeasure = new FragmentReuseException(0);
        AppTheme base = AppTheme.INSTANCE;
        Modifier2 layoutModifier = LayoutModifiers.layout(base, startMeasure);
        LambdaDispatcher handler = new LambdaDispatcher(20);
        menuStartModifier = Modifiers.paddingDefault(SemanticsModifiers.semantics(layoutModifier, true, handler), menuOffset, 0, 2);
        menuEndModifier = Modifiers.paddingDefault(SemanticsModifiers.semantics(LayoutModifiers.layout(base, new FragmentReuseException(1)), true, new LambdaDispatcher(20)), 0, menuOffset, 1);
    }
}
