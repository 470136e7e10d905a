// Stand-in for the obfuscated names of the image-loading library's bitmap transformations
// (com.bumptech.glide.load.resource.bitmap), which the given code imports from n7.
package n7

typealias RoundedCorners = com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** CenterInside, used under the rounded corners. */
typealias i_2 = com.bumptech.glide.load.resource.bitmap.CenterInside

/** CenterCrop, used by the center-crop and resource loads. */
typealias k_2 = com.bumptech.glide.load.resource.bitmap.CenterCrop

/** FitCenter. */
typealias r_2 = com.bumptech.glide.load.resource.bitmap.FitCenter
