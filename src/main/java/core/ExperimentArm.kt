package core

/**
 * The arms of the onboarding's first-result experiment (remote config "onboarding_first_result_android"),
 * stored under [key]. Fallback is the arm of a user who was not enrolled.
 */
enum class ExperimentArm(val key: String) { Control("control"), FirstResult("first_result"), Fallback("fallback") }
