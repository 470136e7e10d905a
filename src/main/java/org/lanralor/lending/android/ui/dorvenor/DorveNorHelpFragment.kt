/*
 * Shows the FAQ page in a WebView under a toolbar. onCreateView inflates the layout, parses the
 * FAQ URL once and sets the toolbar title. It enables JavaScript only when that URL's authority
 * equals the configured core host, registers the WebView for session instrumentation, and finally
 * loads the URL after buildShareUrl rewrites it for the Portfolio share source.
 */
package org.lanralor.lending.android.ui.dorvenor

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fullstory.instrumentation.InstrumentInjector
import dagger.hilt.android.AndroidEntryPoint
import app.binding.WebViewBinding
import buildconfig.AppConfigProvider
import app.dorvenor.Ids
import app.dorvenor.DorveNorBaseFragment
import app.dorvenor.DorveNorStringRes
import javax.inject.Inject
import mirotro.FaqUrlProvider
import app.share.ShareSource
import app.share.buildShareUrl

@AndroidEntryPoint
class DorveNorHelpFragment : DorveNorBaseFragment() {
    @Inject lateinit var environmentProvider: AppConfigProvider
    @Inject lateinit var externalUrlProvider: FaqUrlProvider

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = WebViewBinding.inflate(inflater, container, false)
        // Uri.authority includes any port, so an FAQ URL with an explicit port only matches a host
        // value that carries the same port.
        val faqUri = Uri.parse(externalUrlProvider.getFaqUrl())

        setupToolbar(
            binding.root,
            Ids.toolbar,
            getString(DorveNorStringRes.helpTitle)
        )

        // JavaScript is only enabled for pages served from the app's own host
        if (faqUri.authority == environmentProvider.coreProvider.host) {
            binding.webView.settings.javaScriptEnabled = true
        }

        InstrumentInjector.trackWebView(binding.webView)
        binding.webView.loadUrl(faqUri.buildShareUrl(ShareSource.Portfolio))

        return binding.root
    }
}
