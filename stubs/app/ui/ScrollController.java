package app.ui;

import app.coroutines.SuspendContinuation;
import app.ui3.ScrollPriority;
import kotlin.jvm.functions.Function2;

// Compose foundation's ScrollableState under a translated name, as Java code declares it (scroll is
// the suspend call in its compiled form), for app.onboarding.DerivedSelectableState.
public interface ScrollController {
    boolean isScrollInProgress();

    boolean canScrollBackward();

    boolean canScrollForward();

    Object scroll(ScrollPriority priority, Function2 block, SuspendContinuation continuation);

    float dispatchRawDelta(float delta);
}
