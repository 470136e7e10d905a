// Stand-in for the obfuscated package of com.bumptech.glide.request.target.Target.
package x7

typealias Target<R> = com.bumptech.glide.request.target.Target<R>
