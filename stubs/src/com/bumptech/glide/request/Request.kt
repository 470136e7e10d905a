// Part of the image-loading stand-in (com.bumptech.glide.request): the listener told of each
// request's outcome, and options applied to a request. The short members are the spellings under
// which the given code calls them: i = dontAnimate, V = skipMemoryCache.
package com.bumptech.glide.request

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target

/** Returning true means the listener has shown the result itself and the target is left as it is. */
interface RequestListener<R> {
    fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>, isFirstResource: Boolean): Boolean

    fun onResourceReady(
        resource: R,
        model: Any?,
        target: Target<R>?,
        dataSource: DataSource?,
        isFirstResource: Boolean,
    ): Boolean
}

class RequestOptions {
    internal var animate = true
    internal var skipMemoryCache = false
    internal var placeholderId = 0
    internal val transformations = mutableListOf<Transformation<Bitmap>>()

    fun dontAnimate(): RequestOptions = apply { animate = false }

    /** Nothing is cached in memory by this stand-in, so this is recorded only. */
    fun skipMemoryCache(skip: Boolean): RequestOptions = apply { skipMemoryCache = skip }

    fun placeholder(resourceId: Int): RequestOptions = apply { placeholderId = resourceId }

    fun transform(vararg transformations: Transformation<Bitmap>): RequestOptions = apply {
        this.transformations.clear()
        this.transformations.addAll(transformations)
    }

    fun i(): RequestOptions = dontAnimate()

    fun V(skip: Boolean): RequestOptions = skipMemoryCache(skip)
}
