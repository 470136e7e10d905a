package app.basket2

import android.net.Uri

/**
 * Turns a DonationAppeal's nullable deep- and universal-link paths into a concrete
 * deep-link [Uri], falling back to the app's default "donate" destination.
 */
internal fun DonationAppeal.toDeepLinkUri(deeplinkScheme: String, authority: String): Uri =
    when {
        // A null path compares unequal to false and falls through. A path lacking the scheme gets
        // it prefixed.
        deepLinkPath?.startsWith(deeplinkScheme) == false ->
            Uri.Builder().scheme(deeplinkScheme).appendEncodedPath(deepLinkPath).build()
        deepLinkPath != null -> Uri.parse(deepLinkPath)
        universalLinkPath != null ->
            try {
                val universalLinkUri = Uri.parse(universalLinkPath)
                // Scheme-less links or links on another host are rebuilt. Matching links pass
                // through unchanged.
                if (universalLinkUri.scheme == null || universalLinkUri.authority != authority) {
                    // Rebuild the link as an HTTPS link on the given authority
                    if (universalLinkUri.scheme != null) {
                        universalLinkUri.buildUpon().scheme("https").encodedAuthority(authority).build()
                    } else {
                        Uri.Builder().scheme("https").encodedAuthority(authority)
                            .appendEncodedPath(universalLinkPath.removePrefix("/")).build()
                    }
                } else {
                    universalLinkUri
                }
            } catch (e: RuntimeException) {
                // A failure to parse or build yields the default donate link.
                defaultDonateUri(deeplinkScheme)
            }
        else -> defaultDonateUri(deeplinkScheme)
    }

private fun defaultDonateUri(deeplinkScheme: String): Uri =
    Uri.Builder().scheme(deeplinkScheme).appendEncodedPath("/donate").build()
