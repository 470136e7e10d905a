// Stand-in for the obfuscated package of com.bumptech.glide.load.resource.gif.GifDrawable.
package r7

typealias GifDrawable = com.bumptech.glide.load.resource.gif.GifDrawable
