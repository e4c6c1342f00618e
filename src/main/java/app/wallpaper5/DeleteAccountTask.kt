/*
 * Deletes or syncs the account against the app's server, chosen by mode. Deletion needs a recent
 * auth_time, removes the server record first, then the user, rewards and local data. Syncing
 * fetches the server record, creates one if it is missing, saves it and may grant legacy
 * collections.
 */
package app.wallpaper5

import ag.d_2
import com.google.firebase.auth.FirebaseAuth
import app.wallpaper3.await
import cyvinix.wallpaper.one4wall.One4WallApplication
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import rf.g

class DeleteAccountTask(private val mode: Int, private val repo: BillingManager, private val user: d_2? = null) {
    /**
     * Mode 0 deletes and yields Unit; any other mode syncs and yields its Boolean.
     */
    suspend fun run(): Any {
        return if (mode == 0) {
            deleteAccount()
        } else {
            syncAccount()
        }
    }

    private suspend fun deleteAccount() {
        // Nothing happens when no user is present.
        val user = repo.firebaseAuth.f ?: return
        val result = FirebaseAuth.getInstance(g.e(user.c)).e(user, true).await()
        val authTime = result.b["auth_time"] as Int? ?: 0
        // auth_time is in seconds, and a missing value becomes 0, so the check fails. Example: ten
        // minutes ago gives 600000 ms, over the 300000 limit.
        check(System.currentTimeMillis() - authTime.toLong() * 1000 < 5 * 60 * 1000) {
            "Please sign in again before deleting your account."
        }
        val response = repo.api.sendRequest("/api/user/delete", JSONObject())
        // A failed check throws before the local user is deleted, so a server refusal leaves
        // everything in place.
        check(response.optBoolean("ok")) {
            "Your account could not be deleted. Please try again."
        }
        user.delete().await()
        val app = repo.context.applicationContext as One4WallApplication
        val rewards = app.rewardManager
        val userId = user.b.a
        rewards.clearAccount(userId)
        repo.clearLocalAccountData(userId)
        repo.resetAccount()
    }

    private suspend fun syncAccount(): Boolean {
        val user = requireNotNull(user)
        val client = repo.api
        val res = client.sendRequest("/api/user/get", JSONObject())
        var data = res.optJSONObject("user")

        // A not-ok reply leaves data null, so nothing is created or saved, but the loader still
        // runs.
        if (res.optBoolean("ok") && data == null) {
            val photoUrl = user.d()
            val body = JSONObject().put("name", user.b.c).put("email", user.b.f).put("provider", "google")
                .put("avatar", photoUrl?.toString()).put("os_type", "android")
            val createRes = repo.api.sendRequest("/api/user/create", body)
            if (!createRes.optBoolean("ok")) {
                throw IllegalStateException("Check failed.")
            }
            data = createRes.optJSONObject("user")
        }

        if (data != null) {
            repo.saveProfile(user.b.a, data)
        }
        // Collections that the user's record lists as unlocked (Firestore users, by e-mail) unlock here.
        val profile = Ref.ObjectRef<JSONObject?>().apply { element = data }
        if (UserCollectionsLoader(user, profile, Ref.BooleanRef()).load()) repo.grantLegacyCollections(user.b.a)

        return false
    }
}
