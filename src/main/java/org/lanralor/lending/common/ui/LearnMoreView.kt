package org.lanralor.lending.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import res.Ids
import res.Layouts
import java.lang.ref.WeakReference

/**
 * View showing a learn more link that reports clicks to a [LinkClickListener].
 * For access to the text view holding the learn more link use the id [Ids.learnMoreLink].
 * For the layout of the view see [Layouts.learnMoreCard]
 */
class LearnMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    interface LinkClickListener {
        fun onLinkClick(link: String, widget: String?, name: String?, value: Int?)
    }

    var name: String? = null
    var value: Int? = null
    var widget: String? = null
    /**
     * Held weakly, so the view never keeps the listener alive. The caller must hold its own
     * reference, or clicks are silently dropped.
     */
    private var listenerRef: WeakReference<LinkClickListener>? = null
    var linkData: String? = null

    init {
        View.inflate(context, Layouts.learnMoreCard, this)
        val learnMoreTextView = findViewById<TextView>(Ids.learnMoreLink)
        // If the inflated layout has no view with this id, no click handling is attached.
        learnMoreTextView?.setOnClickListener { v -> onLinkClicked(v)}
    }

    private fun onLinkClicked(v: View) {
        // Nothing is reported while linkData is null.
        val link = linkData ?: return
        listenerRef?.get()?.onLinkClick(link, widget, name, value)
    }

    fun setListener(listener: LinkClickListener) {
        listenerRef = WeakReference(listener)
    }
}
