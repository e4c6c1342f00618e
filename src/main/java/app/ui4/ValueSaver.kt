package app.ui4

class ValueSaver(
    val accessPolicyRepository: h1.y0_2<*>,
    val aiUsageTracker: h1.y0_2<*>,
    val creditCacheRepository: CreationController,
    val mode: Int,
) : (Any?) -> Unit {
    /**
     * The controller argument comes first here and is moved to the end for the primary
     * constructor. The two h1.y0_2 arguments share a type, so swapping them would still compile.
     */
    constructor(
        creditCacheRepository: CreationController,
        accessPolicyRepository: h1.y0_2<*>,
        aiUsageTracker: h1.y0_2<*>,
        mode: Int,
    ) : this(accessPolicyRepository, aiUsageTracker, creditCacheRepository, mode)

    override fun invoke(value: Any?) {
        // Text and toggle edits are committed to the history right away; slider edits are not.
        when (mode) {
            0 -> {
                val change = TextChange(value as String, 5)
                ToggleSetter.apply(accessPolicyRepository, aiUsageTracker, creditCacheRepository, change)
                creditCacheRepository.commitHistory()
            }
            1 -> {
                val change = ToggleChange(1, value as Boolean)
                ToggleSetter.apply(accessPolicyRepository, aiUsageTracker, creditCacheRepository, change)
                creditCacheRepository.commitHistory()
            }
            2 -> ToggleSetter.apply(accessPolicyRepository, aiUsageTracker, creditCacheRepository, SliderChange(13, value as Float))
            3 -> ToggleSetter.apply(accessPolicyRepository, aiUsageTracker, creditCacheRepository, SliderChange(9, value as Float))
            4 -> ToggleSetter.apply(accessPolicyRepository, aiUsageTracker, creditCacheRepository, SliderChange(4, value as Float))
            5 -> ToggleSetter.apply(accessPolicyRepository, aiUsageTracker, creditCacheRepository, SliderChange(5, value as Float))
            else -> ToggleSetter.apply(accessPolicyRepository, aiUsageTracker, creditCacheRepository, SliderChange(17, value as Float))
        }
    }
}
