package app.content2

import app.util.orTrue
import core.ThemeMode
import org.lanralor.lending.network.model.contentful.Asset
import org.lanralor.lending.network.model.contentful.MediaContent
import org.lanralor.lending.network.model.contentful.UISettingEntries
import app.util.orFalse

// QOL helper function to handle asset filtering generally
private val imageAssetFilter = { asset: Asset ->
    asset.file.contentType?.contains("image").orFalse()
}

/**
 * Finds the first active custom media content that matches the filters against the
 * [FilterInput].
 *
 * @param filterInput The [FilterInput] used to represent the filters against.
 * @return The [MediaContent] from the collection which matches; otherwise `null`.
 */
fun UISettingEntries<MediaContent>.findMediaContent(filterInput: FilterInput): MediaContent? {
    // Entries are first checked for activity at referenceTime. The first content, in entry order,
    // whose filter matches is returned.
    return items
        .filter { it.isActiveAt(filterInput.referenceTime) }
        .flatMap { it.content.orEmpty() }
        .firstOrNull { it.matchesFilter(filterInput) }
}

/**
 * Selects an asset based on the notion of UI mode, currently only the light and dark modes.
 *
 * @param uiMode The currently active and desired [ThemeMode].
 * @return The [Asset] which represents the [uiMode]; otherwise `null`.
 */
fun MediaContent.selectAsset(uiMode: ThemeMode?): Asset? {
    return if (uiMode == ThemeMode.DARK) {
        // Dark mode uses the first light image when there is no dark image.
        contentDark?.firstOrNull { imageAssetFilter(it) } ?: contentLight.firstOrNull { imageAssetFilter(it) }
    } else {
        // Any mode other than DARK, including null, uses light content only.
        contentLight.firstOrNull { imageAssetFilter(it) }
    }
}

/**
 * Test whether the [MediaContent] matches the [FilterInput].
 *
 * @param filterInput The [FilterInput] used to represent the filters against.
 * @return `true` when the [MediaContent] filter's match; otherwise `false`.
 */
fun MediaContent.matchesFilter(filterInput: FilterInput): Boolean {
    // Content without a filter matches every input.
    return filter?.matches(filterInput).orTrue()
}
