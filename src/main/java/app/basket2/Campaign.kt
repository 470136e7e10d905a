/*
 * Describes one campaign banner: an image URI, plus optional link, accessibility text, view and
 * click analytics events and fit mode.
 */
package app.basket2

import android.net.Uri
import app.analytics2.DynamicUIEvent
import org.lanralor.lending.network.model.contentful.MediaContent

data class Campaign(
    val imageUrl: Uri,
    val contentDescription: String?,
    val link: Uri?,
    val analyticsViewEvent: DynamicUIEvent?,
    val analyticsClickEvent: DynamicUIEvent?,
    val fitMode: MediaContent.FitMode?
)
