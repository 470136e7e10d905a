package app.content2

import nt.t_2
import org.lanralor.lending.network.model.contentful.UISettingEntries

/**
 * Both bounds are exclusive, so an item starting or ending exactly at atTime is inactive.
 */
fun <T : SealedContent> UISettingEntries.Item<T>.isActiveAt(atTime: t_2): Boolean {
    // Starts before, and ends after the reference time
    return active && startDate < atTime && endDate > atTime
}
