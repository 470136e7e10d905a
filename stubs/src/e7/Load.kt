// Stand-in for the obfuscated names of the image-loading library's load package
// (com.bumptech.glide.load), which the given code imports from e7.
package e7

typealias DataSource = com.bumptech.glide.load.DataSource

typealias Transformation<T> = com.bumptech.glide.load.Transformation<T>
