// Stand-in for the obfuscated name of the image-loading library's AppGlideModule (u7.a_2), the
// base of the app's configuration of the loader, with c = isManifestParsingEnabled.
package u7

import com.bumptech.glide.module.AppGlideModule

abstract class a_2 : AppGlideModule() {
    open fun c(): Boolean = true

    final override fun isManifestParsingEnabled(): Boolean = c()
}
