package billing

/** An introductory price: the selected plan is on sale ([discount] percent off). */
fun isIntroOffer(discount: Int?): Boolean = discount != null && discount > 0
