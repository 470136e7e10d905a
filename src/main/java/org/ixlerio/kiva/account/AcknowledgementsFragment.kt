/*
 * Shows a screen with a toolbar and a WebView that loads a bundled HTML acknowledgements asset.
 * The WebView is registered with the FullStory injector before the page is loaded.
 */
package org.ixlerio.kiva.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.context.BaseFragment
import org.lanralor.lending.R
import com.fullstory.instrumentation.InstrumentInjector
import extensions.setupToolbar

class AcknowledgementsFragment : BaseFragment() {

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val v = inflater.inflate(R.layout.fragment_acknowledgements, container, false)
		setupToolbar(v, R.id.toolbar, getString(R.string.acknowledgements), false)
		val webView = v.findViewById<WebView>(R.id.webView)
		InstrumentInjector.trackWebView(webView)
		webView.loadUrl("file:///android_asset/acknowledgements.html")
		return v
	}

	/**
	 * The screen only shows a static asset, so this override has nothing to refresh.
	 */
	override fun invalidate() {}

}
