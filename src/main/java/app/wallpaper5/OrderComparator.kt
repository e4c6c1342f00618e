package app.wallpaper5

// Comparator shared by several sorts; the mode picks the ordering: 0 sorts by newest descending,
// 1 puts gpt_image_2_5 first, anything else puts plans with a trial option first.
class OrderComparator(val mode: Int) : Comparator<Any> {
    /**
     * The mode fixes the element type, so comparing other element types throws ClassCastException.
     */
    override fun compare(first: Any, second: Any): Int = when (mode) {
        0 -> compareValues((second as MatchingPair).newest, (first as MatchingPair).newest)
        // gpt_image_2_5 maps to 0 and every other id to 1, so it sorts first.
        1 -> (if ((first as AIModel).id != "gpt_image_2_5") 1 else 0)
            .compareTo(if ((second as AIModel).id != "gpt_image_2_5") 1 else 0)
        else -> {
            ((first as ProPlan).option?.let(OfferUtils::isTrialOption) != true)
                .compareTo((second as ProPlan).option?.let(OfferUtils::isTrialOption) != true)
        }
    }
}
