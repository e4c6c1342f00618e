/*
 * Wraps a ScrollController so that scroll progress, scroll calls and raw deltas go to the
 * delegate, while canScrollForward and canScrollBackward come from the deep link state. Both
 * answers are derived states over ScrollStateLambda kinds 0 and 1, which compare the position with
 * the limit and with zero. They are created once in the constructor.
 */
package app.onboarding;

import app.ui.ScrollController;

import app.dispatch2.ComposeStateFactory;

import app.dispatch2.DerivedValue;

import app.ui3.ScrollPriority;

import app.coroutines.SuspendContinuation;

import kotlin.jvm.functions.Function2;

public final class DerivedSelectableState implements ScrollController {

    public final ScrollController delegate;
    public final DerivedValue canScrollForward;
    public final DerivedValue canScrollBackward;

    public DerivedSelectableState(ScrollController delegate, WallpaperDeepLink state) {
        this.delegate = delegate;
        this.canScrollForward = ComposeStateFactory.derivedStateOf(new ScrollStateLambda(state, 0));
        this.canScrollBackward = ComposeStateFactory.derivedStateOf(new ScrollStateLambda(state, 1));
    }

    @Override
    public boolean isScrollInProgress() {
        return delegate.isScrollInProgress();
    }

    @Override
    public boolean canScrollBackward() {
        // getValue returns the Boolean computed by ScrollStateLambda, unboxed here; a position of
        // 0 gives false.
        return ((Boolean) canScrollBackward.getValue()).booleanValue();
    }

    @Override
    public boolean canScrollForward() {
        return ((Boolean) canScrollForward.getValue()).booleanValue();
    }

    @Override
    public Object scroll(ScrollPriority scope, Function2 block, SuspendContinuation cont) {
        return delegate.scroll(scope, block, cont);
    }

    @Override
    public float dispatchRawDelta(float delta) {
        return delegate.dispatchRawDelta(delta);
    }
}
