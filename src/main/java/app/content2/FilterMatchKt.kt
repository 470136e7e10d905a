/*
 * Decides whether a Filter admits the given FilterInput.
 */
package app.content2

import app.util.orTrue
import core.orDefault
import org.lanralor.lending.network.model.contentful.Filter

/**
 * Tests whether the content actively represented by a [Filter] matches a [FilterInput].
 */
fun Filter.matches(filterInput: FilterInput): Boolean {
    // Every clause must hold: supportedPlatforms must list android, date bounds are inclusive, a
    // missing start or end date is replaced by referenceTime so that side always passes, and the
    // app version must be at least minimumAppVersion.orDefault().
    return supportedPlatforms.contains("android") &&
        (startDate ?: filterInput.referenceTime) <= filterInput.referenceTime &&
        (endDate ?: filterInput.referenceTime) >= filterInput.referenceTime &&
        authSegment?.allowsLoggedIn(filterInput.isAuthenticated).orTrue() &&
        subscriberSegment?.allowsSubscriber(filterInput.isSubscriber).orTrue() &&
        minimumAppVersion.orDefault() <= filterInput.appVersion
}
