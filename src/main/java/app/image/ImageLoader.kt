/*
 * A single loading entry point; callers going through this interface may omit onComplete, which
 * then defaults to null.
 */
package app.image

import android.widget.ImageView

interface ImageLoader {

    fun loadImage(imageView: ImageView, imageUrl: String, onComplete: ((Boolean) -> Unit)? = null)
}
