/*
 * Holds a lender's numeric id; the username, name and avatar URL may each be null.
 */
package homedata

data class Lender(
  val id: Int,
  val username: String?,
  val name: String?,
  val avatarUrl: String?,
)
