package access

/** What one source of an access check reports for the account (the purchase sync's evidence). */
enum class AccessResult { Free, Pro, Trial, UnclassifiedPro, Unavailable }
