// Plain stand-in for the older generation's Firestore user store (Firebase is not rebuilt): it has
// no remote user to sync.
package account

import androidx.work.ListenableWorker

class FirebaseUserDataSource {
    class User(val id: String)

    suspend fun syncUserData(worker: ListenableWorker): User? = null

    fun saveUser(user: User, merge: Boolean) {}
}
