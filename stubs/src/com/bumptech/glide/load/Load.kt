// Part of the image-loading stand-in (com.bumptech.glide.load): where a resource came from, and
// the transformation of a loaded resource.
package com.bumptech.glide.load

import android.content.Context

enum class DataSource {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE,
}

/** Turns a loaded resource into the one shown, for a target of the given size. */
interface Transformation<T> {
    fun transform(context: Context, resource: T, outWidth: Int, outHeight: Int): T
}
