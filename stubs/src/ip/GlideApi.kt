// Stand-in for the image-loading library's generated API (GlideApp, GlideRequests, GlideRequest),
// which its annotation processor writes for an app and the given code imports from ip: each hands
// on to the library's own request manager and request builder. The short members are the
// spellings under which the given code calls them: I = load(resource id), p = clear, a = apply,
// s0 = listener, m0 = transform, d0 = placeholder, D0 = into.
package ip

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget

/** GlideApp. */
object RequestManagers {
    @JvmStatic
    fun with(view: View): RequestManager = RequestManager(Glide.with(view))

    @JvmStatic
    fun with(context: Context): RequestManager = RequestManager(Glide.with(context))
}

/** GlideRequests. */
class RequestManager(private val manager: com.bumptech.glide.RequestManager) {
    fun asGif(): TypedRequest<GifDrawable> = TypedRequest(manager.asGif())

    fun load(url: String?): TypedRequest<Drawable> = TypedRequest(manager.load(url))

    fun I(resourceId: Int?): TypedRequest<Drawable> = TypedRequest(manager.load(resourceId))

    fun p(view: View) = manager.clear(view)
}

/** GlideRequest: the library's builder, which each call changes in place. */
class TypedRequest<T>(private var builder: RequestBuilder<T>) {
    fun load(model: Any?): TypedRequest<T> = apply { builder = builder.load(model) }

    fun transform(vararg transformations: Transformation<Bitmap>): TypedRequest<T> =
        apply { builder = builder.transform(*transformations) }

    fun thumbnail(thumbnail: TypedRequest<T>): TypedRequest<T> = apply { builder = builder.thumbnail(thumbnail.builder) }

    fun dontAnimate(): TypedRequest<T> = apply { builder = builder.dontAnimate() }

    fun a(options: RequestOptions): TypedRequest<T> = apply { builder = builder.apply(options) }

    fun s0(listener: RequestListener<T>?): TypedRequest<T> = apply { builder = builder.listener(listener) }

    fun m0(transformation: Transformation<Bitmap>): TypedRequest<T> = apply { builder = builder.transform(transformation) }

    fun d0(resourceId: Int): TypedRequest<T> = apply { builder = builder.placeholder(resourceId) }

    fun D0(view: ImageView): ViewTarget<ImageView, T> = builder.into(view)
}
