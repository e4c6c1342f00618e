package store

/**
 * The reward unlocks of an account: [load] the ones stored for an owner, [owner] the signed-in
 * owner, [fetch] the backend's, [merge] adds unlocks to the owner's access.
 */
class PrefsStateStore(
    val load: (String) -> Set<String>,
    val owner: () -> String?,
    val fetch: suspend (String) -> Any?,
    val merge: (String, Set<String>) -> Boolean,
) {
    /** Whether [owner] has unlocked [wallpaper]. */
    fun find(owner: String, wallpaper: String): Boolean = wallpaper in load(owner)
}
