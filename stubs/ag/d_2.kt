// Stand-in for Firebase Auth's signed-in user record (FirebaseUser's implementation) under its
// shrunk name: b holds the user's info (a uid, c name, f email), c the Firebase app's name.
// Only a test's own sign-in creates one (FirebaseAuth.signInForTest).
package ag

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult

/** The signed-in user under the name the translated code gives it. */
typealias CurrentUser = d_2

class d_2(
    private val auth: FirebaseAuth,
    uid: String,
    email: String?,
    displayName: String?,
    private val signedInAt: Long,
) : FirebaseUser() {
    class Info(@JvmField val a: String, @JvmField val c: String?, @JvmField val f: String?) {
        val uid: String get() = a
        val email: String? get() = f
    }

    @JvmField val b = Info(uid, displayName, email)
    @JvmField val c = "[DEFAULT]"

    val account: Info get() = b
    val info: Info get() = b
    override val uid: String get() = b.a
    override val email: String? get() = b.f
    override val displayName: String? get() = b.c
    override val photoUrl: Uri? get() = null
    override val isEmailVerified: Boolean get() = email != null

    fun d(): Uri? = photoUrl

    override fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> =
        Tasks.forResult(GetTokenResult("token:$uid", mapOf("auth_time" to (signedInAt / 1000).toInt())))

    /** Deletes the user: it is signed out. */
    fun delete(): Task<Void> {
        if (auth.f === this) auth.signOut()
        return Tasks.forResult(null)
    }
}
