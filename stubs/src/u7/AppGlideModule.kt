// Stand-in for the obfuscated name of the image-loading library's AppGlideModule (u7.a_2): the
// app's configuration of the loader, with c = isManifestParsingEnabled. This stand-in reads no
// manifest and takes no other configuration.
package u7

abstract class a_2 {
    open fun c(): Boolean = true
}
