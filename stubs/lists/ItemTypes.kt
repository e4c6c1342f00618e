package lists

// Another translation's names for the types of animation-core's Transition.UpdateInitialAndTargetValues
// (see ItemScreens): the transition, its animation state and the animation spec.
typealias ItemState = androidx.compose.animation.core.Transition<*>
typealias ItemLayout = androidx.compose.animation.core.Transition<*>.TransitionAnimationState<*, *>
typealias ItemContent = androidx.compose.animation.core.FiniteAnimationSpec<*>
