/*
 * Error for the authentication-required code; create() supplies a not-logged-in message.
 */
package app.errors

open class AuthenticationRequiredError(override val message: String) : ApiError(message, "api.authenticationRequired") {
  companion object Factory {
    fun create() = AuthenticationRequiredError("User is not logged in!")
  }
}
