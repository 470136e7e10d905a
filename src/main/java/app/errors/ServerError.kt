/*
 * Server failure error with the fixed code server_error.
 */
package app.errors

class ServerError(override val message: String) : ApiError(message) {
  override val code: String? = "server_error"

  /**
   * Equality and hash use only the message, so two instances with equal texts compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ServerError) {
      return false
    }
    if (message != other.message) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    return message.hashCode()
  }

  override fun toString(): String {
    return "ServerError(message=" + message + ")"
  }
}
