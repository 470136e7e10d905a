// Stand-in for the obfuscated package of the image-loading library's request classes
// (com.bumptech.glide.request).
package w7

typealias RequestListener<R> = com.bumptech.glide.request.RequestListener<R>

typealias RequestOptions = com.bumptech.glide.request.RequestOptions
