// Part of the image-loading stand-in (com.bumptech.glide): runs requests. Bitmaps are read and
// transformed on a small pool of background threads and handed to the view on the main thread;
// a view shows only the result of its latest request.
package com.bumptech.glide

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.ViewTarget
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.WeakHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object RequestEngine {
    private val executor: ExecutorService = Executors.newFixedThreadPool(4) { runnable ->
        Thread(runnable, "image-loader").apply { isDaemon = true }
    }
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The latest request of each view, touched on the main thread only. */
    private val current = WeakHashMap<ImageView, Running<*>>()

    private class Running<T : Drawable>(val request: RequestBuilder<T>, val target: ViewTarget<T>) {
        var done = false
    }

    fun <T : Drawable> start(request: RequestBuilder<T>, target: ViewTarget<T>) {
        val view = target.view
        val running = Running(request, target)
        current[view] = running
        if (request.placeholderId != 0) {
            view.setImageResource(request.placeholderId)
        }
        request.thumbnail?.let { thumbnail ->
            load(thumbnail, target) { result ->
                // A thumbnail is shown only while its own request is still the view's latest.
                if (current[view] === running && !running.done) deliver(thumbnail, target, result)
            }
        }
        load(request, target) { result ->
            if (current[view] === running) {
                running.done = true
                deliver(request, target, result)
            }
        }
    }

    fun clear(view: ImageView) {
        current.remove(view)
        view.setImageDrawable(null)
    }

    private fun <T : Drawable> load(
        request: RequestBuilder<T>,
        target: ViewTarget<T>,
        onResult: (Result<Pair<T, DataSource>>) -> Unit,
    ) {
        val context = request.context.applicationContext ?: request.context
        val width = target.view.width
        val height = target.view.height
        executor.execute {
            val result = runCatching {
                val (bitmap, source) = read(context, request.model, width, height)
                var transformed = bitmap
                for (transformation in request.transformations) {
                    transformed = transformation.transform(
                        context,
                        transformed,
                        if (width > 0) width else transformed.width,
                        if (height > 0) height else transformed.height,
                    )
                }
                request.resourceType.wrap(context, transformed) to source
            }
            mainHandler.post { onResult(result) }
        }
    }

    private fun <T : Drawable> deliver(
        request: RequestBuilder<T>,
        target: ViewTarget<T>,
        result: Result<Pair<T, DataSource>>,
    ) {
        val listener = request.listener
        result.fold(
            onSuccess = { (resource, source) ->
                val handled = listener?.onResourceReady(resource, request.model, target, source, true) ?: false
                if (!handled) target.onResourceReady(resource)
            },
            onFailure = { error ->
                val exception = error as? GlideException
                    ?: GlideException("Failed to load ${request.model}", error)
                val handled = listener?.onLoadFailed(exception, request.model, target, true) ?: false
                if (!handled) target.onLoadFailed(null)
            },
        )
    }

    private fun read(context: Context, model: Any?, width: Int, height: Int): Pair<Bitmap, DataSource> =
        when (model) {
            null -> throw GlideException("No model to load")
            is Int -> drawableBitmap(context, model, width, height) to DataSource.LOCAL
            is File -> decode(model.inputStream()) to DataSource.LOCAL
            is Uri -> readUri(context, model)
            is String -> readUri(context, Uri.parse(model))
            else -> throw GlideException("Can't load a ${model.javaClass.name}")
        }

    private fun readUri(context: Context, uri: Uri): Pair<Bitmap, DataSource> = when (uri.scheme) {
        "http", "https" -> {
            val connection = URL(uri.toString()).openConnection() as HttpURLConnection
            connection.connectTimeout = 15_000
            connection.readTimeout = 15_000
            try {
                if (connection.responseCode !in 200..299) {
                    throw GlideException("HTTP ${connection.responseCode} for $uri")
                }
                decode(connection.inputStream) to DataSource.REMOTE
            } finally {
                connection.disconnect()
            }
        }
        ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE -> {
            val stream = context.contentResolver.openInputStream(uri)
                ?: throw GlideException("Nothing to read at $uri")
            decode(stream) to DataSource.LOCAL
        }
        null -> decode(File(uri.toString()).inputStream()) to DataSource.LOCAL
        else -> throw GlideException("Unsupported URI $uri")
    }

    private fun decode(stream: InputStream): Bitmap = stream.use {
        BitmapFactory.decodeStream(it) ?: throw GlideException("Not an image")
    }

    private fun drawableBitmap(context: Context, resourceId: Int, width: Int, height: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, resourceId)
            ?: throw GlideException("No drawable $resourceId")
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val w = drawable.intrinsicWidth.takeIf { it > 0 } ?: width.takeIf { it > 0 } ?: 1
        val h = drawable.intrinsicHeight.takeIf { it > 0 } ?: height.takeIf { it > 0 } ?: 1
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { bitmap ->
            drawable.setBounds(0, 0, w, h)
            drawable.draw(Canvas(bitmap))
        }
    }
}
