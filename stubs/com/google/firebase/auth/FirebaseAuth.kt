// Plain stand-in for Firebase Auth (sign-in is not rebuilt): no user is signed in, and a sign-in
// with a credential fails, so the app runs as a guest.
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {
    val currentUser: FirebaseUser? get() = null

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> =
        Tasks.forException(IllegalStateException("Google sign-in is not available."))

    fun signOut() {}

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
