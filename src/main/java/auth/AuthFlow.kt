/*
 * Declares suspending login, sign-up and session-refresh operations that take an activity Context
 * and return AuthResult or SessionState, plus a synchronous login check.
 */
package auth

import android.content.Context

interface AuthFlow {
    suspend fun logIn(activityContext: Context): AuthResult

    suspend fun signUp(activityContext: Context): AuthResult

    suspend fun logInForced(activityContext: Context, forceLogIn: Boolean): AuthResult

    fun isLoggedIn(): Boolean

    suspend fun refreshSession(activityContext: Context): SessionState
}
