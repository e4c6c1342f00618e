// Plain stand-in for Firebase Auth (sign-in is not rebuilt): no user is signed in, and a sign-in
// with a credential fails, so the app runs as a guest unless a test's own call signs a user in.
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> =
        Tasks.forException(IllegalStateException("Google sign-in is not available."))

    fun signOut() {
        currentUser = null
    }

    /** Only a test's own call signs a user in: [uid] with no e-mail and a fixed id token; null signs out. */
    fun signInForTest(uid: String?) {
        currentUser = uid?.let {
            object : FirebaseUser() {
                override val uid = it
                override val email: String? = null
                override val displayName = "Test user"
                override val photoUrl: Uri? = null
                override val isEmailVerified = false
                override fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult("test-token:$it"))
            }
        }
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic fun getInstance(): FirebaseAuth = instance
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

class GetTokenResult(val token: String?)

interface AuthResult {
    val user: FirebaseUser?
}

open class AuthCredential(val provider: String)

object GoogleAuthProvider {
    @JvmStatic fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential("google.com")
}
