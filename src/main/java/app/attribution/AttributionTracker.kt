package app.attribution

import android.net.Uri

/**
 * Interface for tracking attribution for marketing campaigns.
 */
interface AttributionTracker {

    /**
     * Tracks campaign attribution details.
     */
    fun trackInstallReferrer()

    /**
     * Tracks campaign attribution from deep link.
     */
    fun trackDeepLink(deepLink: Uri)
}
