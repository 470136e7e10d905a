/*
 * Looks up an id for an email address, returning null when no id is found.
 */
package auth

interface EmailLookup {
    suspend fun findIdByEmail(email: String): String?
}
