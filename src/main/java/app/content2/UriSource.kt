/*
 * Resolves a Uri from primaryUrl, falling back to fallbackUrl only when primaryUrl is null.
 */
package app.content2

import android.net.Uri
import androidx.core.net.toUri

interface UriSource {
    val primaryUrl: String?
    val fallbackUrl: String?

    object UriHelpers {
        // A blank primaryUrl still parses, so it skips the fallback.
        fun toUri(source: UriSource): Uri? = source.primaryUrl
            ?.toUri()
            ?: source.fallbackUrl?.toUri()
    }
}
