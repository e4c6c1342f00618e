package lists;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;

// Another translation's name for animation-core's Transition.UpdateInitialAndTargetValues (internal to
// Kotlin, so written here in Java over the state's published members): while the transition seeks, the
// animation takes both the initial and the target value; otherwise only the target value.
public final class ItemScreens {
    private ItemScreens() {}

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void items(Transition transition, Transition.TransitionAnimationState animation, Object initialValue, Object targetValue,
            FiniteAnimationSpec animationSpec, app.dispatch2.Composer composer, int changed) {
        if (transition.isSeeking()) {
            animation.updateInitialAndTargetValue$animation_core(initialValue, targetValue, animationSpec);
        } else {
            animation.updateTargetValue$animation_core(targetValue, animationSpec);
        }
    }
}
