// Part of the image-loading stand-in (com.bumptech.glide.load.resource.bitmap): the bitmap
// transformations the code uses, drawn with the platform's Canvas.
package com.bumptech.glide.load.resource.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Transformation
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

abstract class BitmapTransformation : Transformation<Bitmap> {
    protected fun scaled(source: Bitmap, scale: Float, width: Int, height: Int, dx: Float, dy: Float): Bitmap {
        val result = Bitmap.createBitmap(max(width, 1), max(height, 1), Bitmap.Config.ARGB_8888)
        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate(dx, dy)
        }
        Canvas(result).drawBitmap(source, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }
}

/** Scales to fill the target and crops what lies outside it. */
class CenterCrop : BitmapTransformation() {
    override fun transform(context: Context, resource: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (resource.width == outWidth && resource.height == outHeight) return resource
        val scale = max(outWidth.toFloat() / resource.width, outHeight.toFloat() / resource.height)
        val dx = (outWidth - resource.width * scale) / 2f
        val dy = (outHeight - resource.height * scale) / 2f
        return scaled(resource, scale, outWidth, outHeight, dx, dy)
    }
}

/** Scales down, never up, until the whole image fits the target. */
class CenterInside : BitmapTransformation() {
    override fun transform(context: Context, resource: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (resource.width <= outWidth && resource.height <= outHeight) return resource
        return FitCenter().transform(context, resource, outWidth, outHeight)
    }
}

/** Scales, up or down, until the whole image fits the target. */
class FitCenter : BitmapTransformation() {
    override fun transform(context: Context, resource: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val scale = min(outWidth.toFloat() / resource.width, outHeight.toFloat() / resource.height)
        val width = (resource.width * scale).roundToInt()
        val height = (resource.height * scale).roundToInt()
        if (width == resource.width && height == resource.height) return resource
        return scaled(resource, scale, width, height, 0f, 0f)
    }
}

/** Rounds the corners with the given radius in pixels. */
class RoundedCorners(private val roundingRadius: Int) : BitmapTransformation() {
    override fun transform(context: Context, resource: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val result = Bitmap.createBitmap(resource.width, resource.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(resource, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val rect = RectF(0f, 0f, resource.width.toFloat(), resource.height.toFloat())
        Canvas(result).drawRoundRect(rect, roundingRadius.toFloat(), roundingRadius.toFloat(), paint)
        return result
    }
}
