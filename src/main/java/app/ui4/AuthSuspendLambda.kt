/*
 * Suspend callback that calls f(0) on the held repository when invoked.
 */
package app.ui4

internal class AuthSuspendLambda(
    private val repository: g0.x_2,
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.f(0)
    }
}
