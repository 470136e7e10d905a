/*
 * Loads remote URLs and resources into ImageViews through Glide, with variants for GIFs, rounded
 * corners, thumbnails and loads that skip animation. Every URL-based load passes through the
 * shared ImageUrlFactory. setImageUrlFactory must install that factory before the first load, or
 * getImageUrlFactory throws. Optional Boolean callbacks are wrapped in CompletionListener and
 * attached to the request before it is sent to the view.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.kiva.ui.Drawables
import app.util.orZeroInt
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import e7.DataSource
import e7.Transformation
import g7.GlideException
import ip.RequestManager
import ip.RequestManagers
import ip.TypedRequest
import n7.RoundedCorners
import n7.i_2
import n7.k_2
import n7.r_2
import r7.GifDrawable
import w7.RequestListener
import w7.RequestOptions
import x7.Target

object GlideImageLoader : ImageLoader {

    /**
     * Process-wide mutable state: null until setImageUrlFactory runs, and replaced by each later
     * call.
     */
    private var imageUrlFactory: ImageUrlFactory? = null

    /**
     * Both callbacks return false, so Glide still delivers the image or the error to the target.
     * The callback only observes the outcome: true when the image is ready, false on failure.
     */
    class CompletionListener<T>(private val onComplete: (Boolean) -> Unit) : RequestListener<T> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<T>,
            isFirstResource: Boolean
        ): Boolean {
            onComplete(false)
            return false
        }

        override fun onResourceReady(
            resource: T & Any,
            model: Any,
            target: Target<T>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            onComplete(true)
            return false
        }
    }

    override fun loadImage(view: ImageView, url: String, onComplete: ((Boolean) -> Unit)?) {
        when {
            // Checks from the first dot onward. For a/b.gif?w=2 the tail .gif?w=2 contains .gif,
            // so a query string does not hide the type. With no dot, indexOf gives -1, which is
            // coerced to 0, and the whole string is checked.
            url.substring(url.indexOf(".").coerceAtLeast(0)).contains(".gif") -> loadGif(view, url, onComplete)

            else -> loadStatic(view, url, onComplete)
        }
    }

    fun loadRounded(view: ImageView, url: String, roundedRadius: Int?, onComplete: ((Boolean) -> Unit)?) {
        val imageRequest = applyUrlRequest(RequestManagers.with(view), url)
        val radius = roundedRadius.orZeroInt()

        // Only a positive radius adds RoundedCorners; zero or a negative value skips the rounding.
        if (radius > 0) {
            imageRequest.transform(i_2(), RoundedCorners(radius))
        } else {
            imageRequest.m0(i_2())
        }

        onComplete?.let {
            imageRequest.s0(createListener<Drawable>(it))
        }

        imageRequest.D0(view)
    }

    fun loadResource(view: ImageView, resId: Int) {
        RequestManagers.with(view)
            .I(resId)
            .m0(k_2())
            .D0(view)
    }

    fun loadCenterCrop(view: ImageView, url: String) {
        applyUrlRequest(RequestManagers.with(view), url)
            .m0(k_2())
            .d0(Drawables.placeholder)
            .D0(view)
    }

    fun loadNoCrossFade(view: ImageView, url: String) {
        applyUrlRequest(RequestManagers.with(view), url)
            .m0(r_2())
            .D0(view)
    }

    /**
     * asGif makes the result a GifDrawable. clearOnDetach on the returned target clears the
     * request when the view leaves its window and restarts it when the view is attached again.
     */
    private fun loadGif(imageView: ImageView, imageUrl: String, onComplete: ((Boolean) -> Unit)?) {
        val gifRequest = applyUrl(RequestManagers.with(imageView.context).asGif(), imageUrl)

        onComplete?.let {
            gifRequest.s0(createListener<GifDrawable>(it))
        }

        gifRequest.D0(imageView)
            .clearOnDetach()
    }

    fun loadResourceDirect(view: ImageView, resId: Int) {
        RequestManagers.with(view.context).I(resId).D0(view)
    }

    /**
     * Goes straight through Glide instead of RequestManagers, bypasses the memory cache, turns off
     * animation and always attaches the listener.
     */
    fun loadWithListener(view: ImageView, imageUrl: String, onComplete: (Boolean) -> Unit) {
        applyUrlGlide(Glide.with(view), imageUrl)
            .apply(RequestOptions().dontAnimate().skipMemoryCache(true))
            .listener(createListener<Drawable>(onComplete))
            .into(view)
    }

    /**
     * dontAnimate shows the image without a transition.
     */
    private fun loadStatic(imageView: ImageView, imageUrl: String, onComplete: ((Boolean) -> Unit)?) {
        val staticRequest = applyUrlRequest(RequestManagers.with(imageView.context), imageUrl)
            .dontAnimate()

        onComplete?.let {
            staticRequest.s0(createListener<Drawable>(it))
        }

        staticRequest.D0(imageView)
    }

    fun loadWithThumbnail(
        view: ImageView,
        url: String,
        thumbUrl: String,
        transform: List<Transformation<Bitmap>>?,
        onComplete: ((Boolean) -> Unit)?,
        onThumbComplete: ((Boolean) -> Unit)?,
    ) {
        // The thumbnail gets the same transforms and its own callback, so one call can fire both
        // onThumbComplete and onComplete.
        var thumbnailRequest: TypedRequest<Drawable> = applyUrlRequest(RequestManagers.with(view.context), thumbUrl)

        transform?.let { list ->
            val trans: Array<out Transformation<Bitmap>> = list.toTypedArray()
            thumbnailRequest = thumbnailRequest.transform(*trans)
        }

        onThumbComplete?.let {
            thumbnailRequest.s0(createListener<Drawable>(it))
        }

        val imageRequest = applyUrlRequest(RequestManagers.with(view.context), url)
            .thumbnail(thumbnailRequest)

        onComplete?.let {
            imageRequest.s0(createListener<Drawable>(it))
        }

        // Additional transform if set.
        if (transform != null) {
            // Applying the list to the main request as well makes the thumbnail and the full image
            // render the same way.
            val trans: Array<out Transformation<Bitmap>> = transform.toTypedArray()
            imageRequest.transform(*trans).D0(view)
        } else {
            imageRequest.D0(view)
        }
    }

    /**
     * Copying the field into a local lets the null check smart-cast the mutable field. The method
     * throws until setImageUrlFactory has run.
     */
    private fun getImageUrlFactory(): ImageUrlFactory {
        val imageUrlFactory = imageUrlFactory
        if (imageUrlFactory != null) {
            return imageUrlFactory
        }

        throw UninitializedPropertyAccessException("Attempted to use DefaultImageLoader without initializing!")
    }

    private fun <T : Drawable> createListener(onComplete: (Boolean) -> Unit): CompletionListener<T> {
        return CompletionListener(onComplete)
    }

    private fun applyUrl(
        request: TypedRequest<GifDrawable>,
        imageUrl: String,
    ): TypedRequest<GifDrawable> {
        return request.load(getImageUrlFactory().resolveUrl(imageUrl))
    }

    private fun applyUrlGlide(
        request: com.bumptech.glide.RequestManager,
        imageUrl: String,
    ): RequestBuilder<Drawable> {
        return request.load(getImageUrlFactory().resolveUrl(imageUrl))
    }

    /**
     * Each applyUrl helper resolves the URL at load time, so a change in the remote flag affects
     * the next load.
     */
    private fun applyUrlRequest(
        request: RequestManager,
        imageUrl: String,
    ): TypedRequest<Drawable> {
        return request.load(getImageUrlFactory().resolveUrl(imageUrl))
    }

    fun clear(imageView: ImageView) {
        RequestManagers.with(imageView.context).p(imageView)
    }

    /**
     * Must run before any load; a later call swaps the factory for all loads that follow.
     */
    fun setImageUrlFactory(imageUrlFactory: ImageUrlFactory) {
        this.imageUrlFactory = imageUrlFactory
    }
}
