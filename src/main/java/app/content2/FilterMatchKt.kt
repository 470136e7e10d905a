package app.content2

import app.util.orTrue
import org.lanralor.lending.core.utils.orDefault
import org.lanralor.lending.network.model.contentful.Filter

/**
 * Tests whether the content actively represented by a [Filter] matches a [FilterInput].
 */
fun Filter.matches(filterInput: FilterInput): Boolean {
    // A missing start or end date leaves that side open. Unlike isActiveAt, these bounds are
    // inclusive. A missing authentication or subscription rule matches any input.
    return platforms.contains("android") &&
        (startDate ?: filterInput.referenceTime) <= filterInput.referenceTime &&
        (endDate ?: filterInput.referenceTime) >= filterInput.referenceTime &&
        authentication?.matches(filterInput.isAuthenticated).orTrue() &&
        subscription?.matches(filterInput.isSubscriber).orTrue() &&
        minAppVersion.orDefault() <= filterInput.appVersion
}
