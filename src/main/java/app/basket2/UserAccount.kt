/*
 * A flattened account profile with a required server id and nullable identity, personal and
 * privacy-preference fields.
 */
package app.basket2

data class UserAccount(
    val serverId: Int,
    val publicId: String?,
    val userName: String?,
    val imageUrl: String?,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val donateRepayments: Boolean?,
    val isPublic: Boolean?,
    val piiSharingOptOut: Boolean?,
    val cookieOptOut: Boolean?
)
