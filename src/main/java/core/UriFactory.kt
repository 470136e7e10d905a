package core

import android.net.Uri
import buildconfig.AppConfigProvider

/**
 * This class is responsible for building a Uri.
 */
class UriFactory(private val environmentProvider: AppConfigProvider) {

    /**
     * Scheme for the deeplink
     */
    private val scheme by lazy { environmentProvider.config.scheme }

    /**
     * Uri to the portfolio
     */
    val portfolioUri by lazy {
        // Lazy, so the scheme is read from config only on first use of each Uri.
        buildUri(
            authority = "portfolio",
        )
    }

    /**
     * Uri to the monthly-good details / upsell
     */
    val monthlyUpsellUri by lazy {
        buildUri(
            authority = "monthly-good",
            path = "upsell",
        )
    }

    /**
     * Builds a deeplink URI for deeplink navigation
     * @param authority Primary deeplink route
     * @param path Secondary deeplink route
     * @param query Query parameter for deeplinking
     */
    fun buildUri(
        authority: String,
        path: String? = null,
        query: Pair<String, String>? = null
    ): Uri {
        return Uri.Builder()
            .scheme(scheme)
            .authority(authority)
            .apply {
                if (path != null) {
                    path(path)
                }

                // At most one query pair; appendQueryParameter percent-encodes its key and value.
                if (query != null) {
                    appendQueryParameter(query.first, query.second)
                }
            }
            .build()
    }
}
