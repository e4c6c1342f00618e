package billing.callback

// The Credential Manager's GetCredentialResponse under the translator's name: the served type itself.
typealias VerificationResult = androidx.credentials.GetCredentialResponse
