package app.basket2

import android.net.Uri
import org.lanralor.lending.network.model.contentful.MediaContent

fun Campaign.resizedImageUrl(size: Int?): Uri {
    // A null size, or one outside 1..4000, returns the URL unchanged.
    if (size == null || size < 1 || size > MAX_CAMPAIGN_SIZE_PX) {
        return imageUrl
    }

    try {
        // w and h both get size; fitMode falls back to FILL.
        return imageUrl.buildUpon()
            .appendQueryParameter("w", size.toString())
            .appendQueryParameter("h", size.toString())
            .appendQueryParameter("fit", (fitMode ?: MediaContent.FitMode.FILL).value)
            .build()
    } catch (e: UnsupportedOperationException) {
        // imageUrl is an opaque uri (i.e. not a hierarchical URI), so we can't manipulate it.
        return imageUrl
    }
}

private const val MAX_CAMPAIGN_SIZE_PX = 4000
