/*
 * Shows HTML in a TextView with tappable links colored by the theme's colorPrimary.
 */
package app.util

import android.content.Context
import android.os.Build
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.core.text.HtmlCompat
import androidx.core.text.parseAsHtml

fun TextView.setHtmlText(html: String) {
    this.text = html.parseAsHtml(
        if (Build.VERSION.SDK_INT > 23) HtmlCompat.FROM_HTML_MODE_COMPACT else HtmlCompat.FROM_HTML_MODE_LEGACY
    )
    // Without LinkMovementMethod, link spans would display but not respond to taps.
    movementMethod = LinkMovementMethod.getInstance()
    setLinkTextColor(context.resolveThemeColor(android.R.attr.colorPrimary))
}

/**
 * Resolves the attribute with references followed, so a color attribute pointing at a resource
 * yields the final color int in data.
 */
fun Context.resolveThemeColor(@AttrRes attrRes: Int) = TypedValue().also {
    theme.resolveAttribute(
        attrRes, it, true
    )
}.data
