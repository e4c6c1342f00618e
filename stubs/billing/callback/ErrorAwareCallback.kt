package billing.callback

// The Credential Manager's CredentialManagerCallback (onResult, onError) under the translator's name:
// the served androidx.credentials type itself.
typealias ErrorAwareCallback<R, E> = androidx.credentials.CredentialManagerCallback<R, E>
