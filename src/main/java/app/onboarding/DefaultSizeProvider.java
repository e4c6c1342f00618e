/*
 * Supplies a default value on demand: each invoke wraps the color built from a fixed ARGB int in a
 * new ColorFilter. TransitionSpecs uses the shared instance for SlideOutSpec.
 */
package app.onboarding;

import kotlin.jvm.functions.Function0;

import app.graphics.ColorFilter;

import app.graphics.Colors;

public final class DefaultSizeProvider
    implements Function0 {

  public static final DefaultSizeProvider instance =
      new DefaultSizeProvider();

  @Override
  public Object invoke() {

    int modifier = 1308617531;
    long color = Colors.fromArgb(modifier);

    return new ColorFilter(color);
  }
}
