/*
 * Network failure error whose code is fixed at network_error.
 */
package app.errors

open class NetworkError(override val message: String) : ApiError(message) {
  override val code: String? = "network_error"
}
