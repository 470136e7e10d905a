// Part of the image-loading stand-in (com.bumptech.glide.request.target): what a request's
// result goes to, here always an ImageView. l is the spelling under which the given code calls
// clearOnDetach.
package com.bumptech.glide.request.target

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

interface Target<R> {
    fun onResourceReady(resource: R)

    fun onLoadFailed(errorDrawable: Drawable?)

    fun onLoadCleared(placeholder: Drawable?)
}

class ViewTarget<T : Drawable>(val view: ImageView) : Target<T> {
    override fun onResourceReady(resource: T) {
        view.setImageDrawable(resource)
    }

    /** The placeholder, if any, stays. */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (errorDrawable != null) view.setImageDrawable(errorDrawable)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
    }

    /** The request that fills this target, set when it starts. */
    internal var request: RequestBuilder<T>? = null

    /**
     * Cancels the request and clears the image when the view leaves the window, and starts the
     * request again when it comes back.
     */
    fun clearOnDetach(): ViewTarget<T> = apply {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            private var cleared = false

            override fun onViewAttachedToWindow(v: View) {
                val request = request
                if (cleared && request != null) {
                    cleared = false
                    request.into(this@ViewTarget)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                cleared = true
                Glide.with(view).clear(view)
            }
        })
    }

    fun l(): ViewTarget<T> = clearOnDetach()
}
