package core

/** The personal onboarding's steps, by the page [index] each shows on. */
enum class StepKind(val index: Int) { Taste(1), Picker(2), Preview(3), Offer(4), Result(5) }
