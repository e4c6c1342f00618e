package auth

import androidx.credentials.CredentialOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption

/** The "Sign in with Google" request option for the app's web client. */
fun GoogleSignInOption(): CredentialOption = GetSignInWithGoogleOption.Builder("YOUR_WEB_CLIENT_ID").build()
