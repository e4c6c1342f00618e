package billing.error

// The Credential Manager's GetCredentialException under the translator's name: the served type itself.
typealias VerificationException = androidx.credentials.exceptions.GetCredentialException
