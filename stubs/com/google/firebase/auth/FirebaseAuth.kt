// Plain stand-in for Firebase Auth (sign-in is not rebuilt): no user is signed in, and a sign-in
// with a credential fails, so the app runs as a guest, unless a test's own call signs a user in
// (signInForTest); signOut and the user's delete sign them out again.
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {
    /** The signed-in user (Firebase's current user field, under its shrunk name). */
    @JvmField var f: ag.d_2? = null

    val currentUser: FirebaseUser? get() = f

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> =
        Tasks.forException(IllegalStateException("Google sign-in is not available."))

    fun signOut() {
        f = null
    }

    /** A test's own sign-in: [uid] becomes the signed-in user, signed in now. */
    fun signInForTest(uid: String, email: String? = null, displayName: String? = null) {
        f = ag.d_2(this, uid, email, displayName, System.currentTimeMillis())
    }

    /** The user's ID token and its claims (getAccessToken). */
    fun e(user: ag.d_2, forceRefresh: Boolean): Task<GetTokenResult> = user.getIdToken(forceRefresh)

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic fun getInstance(): FirebaseAuth = instance

        @JvmStatic fun getInstance(app: rf.g): FirebaseAuth = instance
    }
}

abstract class FirebaseUser {
    abstract val uid: String
    abstract val email: String?
    abstract val displayName: String?
    abstract val photoUrl: Uri?
    abstract val isEmailVerified: Boolean

    abstract fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult>
}

/** An ID token and its claims ([b], e.g. "auth_time" in seconds). */
class GetTokenResult(val token: String?, @JvmField val b: Map<String, Any?> = emptyMap())

interface AuthResult {
    val user: FirebaseUser?
}

open class AuthCredential(val provider: String)

object GoogleAuthProvider {
    @JvmStatic fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential("google.com")
}
