/*
 * Carries a profile sync outcome; toString labels it "Result" instead of the class name.
 */
package app.wallpaper5

data class ProfileSyncResult(
    val profile: LegacyProfile?,
    val imported: Boolean,
    val needsRetry: Boolean,
) {
    override fun toString(): String =
        "Result(profile=$profile, imported=$imported, needsRetry=$needsRetry)"
}
