// Stand-in for the image-loading library's generated API (GlideApp, GlideRequests, GlideRequest),
// which the given code imports from ip: the same requests, typed as the generated classes. The
// short members are the spellings under which the given code calls them: I = load(resource id),
// p = clear.
package ip

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.ResourceType
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

/** GlideApp. */
object RequestManagers {
    @JvmStatic
    fun with(view: View): RequestManager = RequestManager(view.context)

    @JvmStatic
    fun with(context: Context): RequestManager = RequestManager(context)
}

/** GlideRequests. */
class RequestManager(context: Context) : com.bumptech.glide.RequestManager(context) {
    override fun <T : Drawable> newRequest(resourceType: ResourceType<T>): TypedRequest<T> =
        TypedRequest(context, resourceType)

    override fun asDrawable(): TypedRequest<Drawable> = newRequest(ResourceType.DRAWABLE)

    override fun asGif(): TypedRequest<GifDrawable> = newRequest(ResourceType.GIF)

    override fun load(url: String?): TypedRequest<Drawable> = asDrawable().load(url)

    override fun load(resourceId: Int?): TypedRequest<Drawable> = asDrawable().load(resourceId)

    fun I(resourceId: Int?): TypedRequest<Drawable> = load(resourceId)

    fun p(view: View) = clear(view)
}

/** GlideRequest. */
class TypedRequest<T : Drawable>(context: Context, resourceType: ResourceType<T>) :
    RequestBuilder<T>(context, resourceType) {
    override fun load(model: Any?): TypedRequest<T> = apply { super.load(model) }

    override fun transform(vararg transformations: Transformation<Bitmap>): TypedRequest<T> =
        apply { super.transform(*transformations) }

    override fun thumbnail(thumbnail: RequestBuilder<T>?): TypedRequest<T> = apply { super.thumbnail(thumbnail) }

    override fun dontAnimate(): TypedRequest<T> = apply { super.dontAnimate() }

    override fun placeholder(resourceId: Int): TypedRequest<T> = apply { super.placeholder(resourceId) }

    override fun listener(listener: RequestListener<T>?): TypedRequest<T> = apply { super.listener(listener) }

    override fun apply(options: RequestOptions): TypedRequest<T> = apply { super.apply(options) }

    override fun a(options: RequestOptions): TypedRequest<T> = apply(options)

    override fun s0(listener: RequestListener<T>?): TypedRequest<T> = listener(listener)

    override fun m0(transformation: Transformation<Bitmap>): TypedRequest<T> = transform(transformation)

    override fun d0(resourceId: Int): TypedRequest<T> = placeholder(resourceId)
}
