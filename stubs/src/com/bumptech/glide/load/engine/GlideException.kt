// Part of the image-loading stand-in (com.bumptech.glide.load.engine): why a load failed.
package com.bumptech.glide.load.engine

class GlideException @JvmOverloads constructor(
    message: String,
    cause: Throwable? = null,
) : Exception(message, cause)
