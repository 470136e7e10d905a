// Stand-in for the image-loading library's entry points (com.bumptech.glide), which no registry
// serves: Glide.with gives a RequestManager, whose requests load a URL, file, content URI or
// drawable resource on a background thread, apply the bitmap transformations and show the result
// in an ImageView. No memory or disk cache and no animation.
package com.bumptech.glide

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable

object Glide {
    @JvmStatic
    fun with(view: View): RequestManager = RequestManager(view.context)

    @JvmStatic
    fun with(context: Context): RequestManager = RequestManager(context)
}

/** Starts requests for one context. */
open class RequestManager(protected val context: Context) {
    /** Makes the request of each resource type; the generated API overrides it with its own type. */
    protected open fun <T : Drawable> newRequest(resourceType: ResourceType<T>): RequestBuilder<T> =
        RequestBuilder(context, resourceType)

    open fun asDrawable(): RequestBuilder<Drawable> = newRequest(ResourceType.DRAWABLE)

    open fun asGif(): RequestBuilder<GifDrawable> = newRequest(ResourceType.GIF)

    open fun load(url: String?): RequestBuilder<Drawable> = asDrawable().load(url)

    open fun load(resourceId: Int?): RequestBuilder<Drawable> = asDrawable().load(resourceId)

    /** Cancels the view's request and clears its image. */
    open fun clear(view: View) {
        if (view is ImageView) {
            RequestEngine.clear(view)
        }
    }
}

/** How a loaded bitmap becomes the resource handed to the view and the listener. */
class ResourceType<T : Drawable> private constructor(
    internal val wrap: (Context, android.graphics.Bitmap) -> T,
) {
    companion object {
        @JvmField
        val DRAWABLE = ResourceType<Drawable> { context, bitmap -> BitmapDrawable(context.resources, bitmap) }

        @JvmField
        val GIF = ResourceType { context, bitmap -> GifDrawable(context.resources, bitmap) }
    }
}
