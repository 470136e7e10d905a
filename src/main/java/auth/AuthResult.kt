/*
 * Outcome of a login or sign-up attempt: success, cancellation, or an error that carries its
 * cause.
 */
package auth

sealed class AuthResult {

    object Success : AuthResult()

    object Cancelled : AuthResult()

    data class Error(
        val cause: Throwable
    ) : AuthResult()
}
