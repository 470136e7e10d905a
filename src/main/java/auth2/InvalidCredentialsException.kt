package auth2

/**
 * Thrown when the sign-in service answers with a credentials bundle that lacks a token.
 */
class InvalidCredentialsException(message: String) : Exception(message)
