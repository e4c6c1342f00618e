/*
 * Re-runs `CategoryComposables.WidgetSection` with the title, padding, style, elevation, click
 * callback and action captured at construction. The constructor's `changed` argument is not
 * stored. `invoke` also ignores its incoming change value and always passes
 * `updateChangedFlags(3073)`.
 */
package app.ui4;

import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import core.Unit;
import functions.ClickAction;
import functions.ValueCallback;
import styles.SectionStyle;

public final class WidgetSectionContent implements functions.Function2 {
  public final String title;
  public final float padding;
  public final SectionStyle style;
  public final float elevation;
  public final ValueCallback onClick;
  public final ClickAction action;

  public WidgetSectionContent(String title, float padding, SectionStyle style, float elevation,
      ValueCallback onClick, ClickAction action, int changed) {
    this.title = title;
    this.padding = padding;
    this.style = style;
    this.elevation = elevation;
    this.onClick = onClick;
    this.action = action;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // The flag value is fixed at 3073 (2048+1024+1), so recomposition does not depend on any
    // change information from the caller.
    int updatedFlags = ComposeStateFactory.updateChangedFlags(3073);
    CategoryComposables.WidgetSection(
        this.title, this.padding, this.style, this.elevation, this.onClick, this.action, composer,
        updatedFlags);
    return Unit.INSTANCE;
  }
}
