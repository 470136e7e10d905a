// Stand-in for the obfuscated package of com.bumptech.glide.load.engine.GlideException.
package g7

typealias GlideException = com.bumptech.glide.load.engine.GlideException
