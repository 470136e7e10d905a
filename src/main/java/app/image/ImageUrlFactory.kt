/*
 * Rewrites image URLs to a new host when the remote flag is on and returns them unchanged when it
 * is off.
 */
package app.image

import app.remoteconfig.RemoteConfig
import app.remoteconfig.useHttp2ImageLoading

class ImageUrlFactory(private val remoteConfig: RemoteConfig) {

    fun resolveUrl(
        url: String,
        useHttp2ImageLoading: Boolean = remoteConfig.useHttp2ImageLoading,
    ): String {

        return when (useHttp2ImageLoading) {
            // Every match is replaced. The pattern allows an optional hyphen and one optional
            // digit after the prefix, so numbered variants all map to one host. The flag is read
            // on every call unless the caller passes it.
            true -> url.replace(Regex(OLD_DOMAIN_REGEX), NEW_DOMAIN)
            false -> url
        }
    }

    companion object {

        private const val OLD_DOMAIN_REGEX = "static-site-?[0-9]?.legacy.cdn.example"
        private const val NEW_DOMAIN = "static-site.secure.cdn.example"
    }
}
