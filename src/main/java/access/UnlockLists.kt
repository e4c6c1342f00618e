package access

/**
 * The collection ids that unlock, as a user's record lists them under unlocked_collections: one of
 * [fullUnlockIds] unlocks everything, one of [unlockIds] unlocks as well but is no full unlock.
 */
object UnlockLists {
	val fullUnlockIds: Set<String> = setOf("all_collections")
	val unlockIds: Set<String> = setOf("pro_collections")
}
