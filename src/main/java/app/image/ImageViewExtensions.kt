/*
 * Forwards to GlideImageLoader.loadRounded with this view, so the loader's URL factory must
 * already be set.
 */
package app.image

import android.widget.ImageView

fun ImageView.loadRounded(url: String, roundedRadius: Int?, onComplete: ((Boolean) -> Unit)?) {
    GlideImageLoader.loadRounded(this, url, roundedRadius, onComplete)
}
