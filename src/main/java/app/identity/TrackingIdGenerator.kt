package app.identity

import android.util.Base64
import app.util.rot13

/**
 * Generate a public identifier for the current user.
 */
class TrackingIdGenerator {

    /**
     * Create a public id based on an email address. The email address is scrambled
     * and then Base-64 encoded.
     *
     * @param email Email associated with the current user.
     * @return Obfuscated public ID or null if no email was passed.
     */
    fun encodeEmail(email: String?): String? {
        // A null email gives null, so resolvePublicId can fall through to defaultId. trim drops
        // the trailing newline Base64.encodeToString adds without NO_WRAP, and the "_" prefix goes
        // on after trimming.
        return email?.rot13()
            ?.replace("@", "<")
            ?.replace(".", ">")
            ?.toByteArray()
            ?.let { Base64.encodeToString(it, Base64.URL_SAFE) }
            ?.trim()
            ?.let { "_$it" }
    }

    /**
     * Resolve the public ID for the current user: the given public ID, else the
     * encoded email address, else a default id.
     *
     * @param publicId Current public ID
     * @param email Current user email address.
     */
    fun resolvePublicId(publicId: String?, email: String?): String {
        // A non-null publicId always wins, even an empty one; the email is only encoded when
        // publicId is null.
        return publicId ?: encodeEmail(email) ?: defaultId
    }

    companion object {
        private const val defaultId = "examplestaff"
    }
}
