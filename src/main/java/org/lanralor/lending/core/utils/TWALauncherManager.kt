/*
 * Opens a URL as a Trusted Web Activity locked to portrait orientation, adding the origins listed
 * in a string-array resource as extra trusted origins. The fallback strategy starts as Custom Tabs
 * and is translated into the matching TwaLauncher constant when the launch happens.
 */
package org.lanralor.lending.core.utils

import android.content.Context
import android.net.Uri
import androidx.browser.trusted.ScreenOrientation
import androidx.browser.trusted.TrustedWebActivityIntentBuilder
import com.google.androidbrowserhelper.trusted.TwaLauncher
import core.ModuleInitializer
import org.lanralor.lending.core.R

class TWALauncherManager : ModuleInitializer {

    private var fallbackStrategy = FallbackStrategy.CCT_FALLBACK_STRATEGY

    private fun getFallbackMode(): TwaLauncher.FallbackStrategy = when (fallbackStrategy) {
        FallbackStrategy.WEB_VIEW_FALLBACK_STRATEGY -> TwaLauncher.WEBVIEW_FALLBACK_STRATEGY
        FallbackStrategy.CCT_FALLBACK_STRATEGY -> TwaLauncher.CCT_FALLBACK_STRATEGY
    }

    override fun initialize(url: String, context: Context) {
        // Each entry of R.array.trusted_origins becomes an additional trusted origin on the intent
        // builder.
        val trustedWebActivityUrls = context.resources.getStringArray(R.array.trusted_origins)
        val trustedWebActivityUrlsList = trustedWebActivityUrls.toList()
        val builder = TrustedWebActivityIntentBuilder(Uri.parse(url))
            .setAdditionalTrustedOrigins(trustedWebActivityUrlsList)
            .setScreenOrientation(ScreenOrientation.PORTRAIT)


        val twaLauncher = TwaLauncher(context)

        // destroy() runs from launch's completion callback rather than right after this call, so
        // the launcher stays alive until the launch has finished.
        twaLauncher.launch(builder, null, { twaLauncher.destroy() }, getFallbackMode())
    }
}
