// Part of the image-loading stand-in (com.bumptech.glide): one request, built step by step and
// started by into(view). The short members are the spellings under which the given code calls
// them: a = apply, s0 = listener, D0 = into, m0 = transform, d0 = placeholder.
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget

open class RequestBuilder<T : Drawable>(
    internal val context: Context,
    internal val resourceType: ResourceType<T>,
) {
    internal var model: Any? = null
    internal val transformations = mutableListOf<Transformation<Bitmap>>()
    internal var thumbnail: RequestBuilder<T>? = null
    internal var listener: RequestListener<T>? = null
    @DrawableRes
    internal var placeholderId: Int = 0
    internal var skipMemoryCache = false
    internal var animate = true

    /** A URL or path (String), an android.net.Uri, a java.io.File or a drawable resource id (Int). */
    open fun load(model: Any?): RequestBuilder<T> = apply { this.model = model }

    /** The transformations applied, in order, to the loaded bitmap; they replace earlier ones. */
    open fun transform(vararg transformations: Transformation<Bitmap>): RequestBuilder<T> = apply {
        this.transformations.clear()
        this.transformations.addAll(transformations)
    }

    /** A request shown until this one finishes. */
    open fun thumbnail(thumbnail: RequestBuilder<T>?): RequestBuilder<T> = apply { this.thumbnail = thumbnail }

    open fun dontAnimate(): RequestBuilder<T> = apply { animate = false }

    open fun placeholder(@DrawableRes resourceId: Int): RequestBuilder<T> = apply { placeholderId = resourceId }

    open fun listener(listener: RequestListener<T>?): RequestBuilder<T> = apply { this.listener = listener }

    open fun apply(options: RequestOptions): RequestBuilder<T> = apply {
        if (!options.animate) animate = false
        if (options.skipMemoryCache) skipMemoryCache = true
        if (options.placeholderId != 0) placeholderId = options.placeholderId
        if (options.transformations.isNotEmpty()) transform(*options.transformations.toTypedArray())
    }

    /** Starts the request; its result replaces whatever the view showed. */
    open fun into(view: ImageView): ViewTarget<T> = into(ViewTarget(view))

    internal fun into(target: ViewTarget<T>): ViewTarget<T> {
        target.request = this
        RequestEngine.start(this, target)
        return target
    }

    open fun a(options: RequestOptions): RequestBuilder<T> = apply(options)

    open fun s0(listener: RequestListener<T>?): RequestBuilder<T> = listener(listener)

    open fun D0(view: ImageView): ViewTarget<T> = into(view)

    open fun m0(transformation: Transformation<Bitmap>): RequestBuilder<T> = transform(transformation)

    open fun d0(@DrawableRes resourceId: Int): RequestBuilder<T> = placeholder(resourceId)
}
