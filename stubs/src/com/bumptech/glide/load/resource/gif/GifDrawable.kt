// Part of the image-loading stand-in (com.bumptech.glide.load.resource.gif): a GIF, shown by its
// first frame (the platform's decoder reads only that one).
package com.bumptech.glide.load.resource.gif

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

class GifDrawable(resources: Resources, firstFrame: Bitmap) : BitmapDrawable(resources, firstFrame)
