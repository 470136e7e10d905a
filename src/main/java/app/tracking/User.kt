/*
 * The secondary constructor turns a server id of 42 into "42" and replaces a null name or email
 * with "redacted".
 */
package app.tracking

data class User(
    val identifier: String,
    private val name: String,
    private val email: String,
) {
    constructor(
        serverId: Int,
        fullName: String?,
        email: String?,
    ) : this(
        serverId.toString(),
        fullName ?: "redacted",
        email ?: "redacted",
    )
}
