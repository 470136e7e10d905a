/*
 * Result of refreshing a session: active, inactive, or an error that carries its cause.
 */
package auth

sealed class SessionState {

    object Active : SessionState()

    object Inactive : SessionState()

    data class Error(
        val cause: Throwable
    ) : SessionState()
}
