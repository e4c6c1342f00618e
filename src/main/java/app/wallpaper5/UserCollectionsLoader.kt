/*
 * Decides whether the current user has unlocked collections. It queries Firestore user documents
 * for each candidate email and pools every matching document's unlocked_collections strings. The
 * pooled ids are then checked against the UnlockLists sets.
 */
package app.wallpaper5

import access.UnlockLists
import account.CurrentUser
import kotlinx.coroutines.tasks.await
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.util.Locale

class UserCollectionsLoader(
    private val authState: CurrentUser,
    private val profileRef: Ref.ObjectRef<JSONObject?>,
    private val resultRef: Ref.BooleanRef
) {
    suspend fun load(): Boolean {
        // Derive candidate email identifiers (auth email, lowercase, profile email)
        val authEmail = authState.info.email
        val lowerEmail = authEmail?.lowercase(Locale.ROOT)
        // Blanks and duplicates are dropped, so an already-lowercase auth email is queried only
        // once. With no usable email the loop never runs, and the result is false.
        val emails = listOfNotNull(
            authEmail,
            lowerEmail,
            profileRef.element?.optString("email")
        )
            .filter { it.isNotBlank() }
            .distinct()

        val collectedCollections = ArrayList<String>()
        for (email in emails) {
            val query = firestore.collection("users").whereEqualTo("email", email)
            val snapshot = query.get().await()

            for (doc in snapshot.documents) {
                val rawList = doc.get("unlocked_collections")
                // A missing field or a non-list value contributes no ids, and non-string entries
                // are skipped.
                val ids = (rawList as? List<*>)?.filterIsInstance<String>() ?: emptyList()
                collectedCollections.addAll(ids)
            }
        }

        // A match in the first list also sets the shared flag and decides the result on its own
        resultRef.element = collectedCollections.any { it in UnlockLists.fullUnlockIds }
        // A match found only in unlockIds still returns true but leaves resultRef false.
        return if (resultRef.element) true else collectedCollections.any { it in UnlockLists.unlockIds }
    }
}
