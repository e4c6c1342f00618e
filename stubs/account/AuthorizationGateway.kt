// Plain stand-in for the older generation's sign-in gateway (Firebase Auth is not rebuilt): no
// user can sign in here.
package account

interface AuthorizationGateway {
    fun isUserSignedIn(): Boolean
}

open class AuthorizationGatewayImpl : AuthorizationGateway {
    override fun isUserSignedIn(): Boolean = false
}
