/*
 * Converts a rich-text node tree into a styled Android CharSequence. render passes the top-level
 * content to renderContents, which appends renderNode for each child. renderNode styles text
 * leaves by their marks, links hyperlinks through resolveUrl and URLSpan, ends paragraphs and
 * headings with a blank line, and recurses into any other children. render then drops one trailing
 * newline.
 */
package app.richtext

import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import core.StyledText
import app.util.orEmpty
import mirotro.HeadingStyles
import org.lanralor.lending.network.model.contentful.RichText

private fun renderContents(
    contents: List<RichText.Content>,
    textStyleProvider: HeadingStyles,
    baseUrl: String? = null,
): CharSequence {
    return SpannableStringBuilder().also {
        contents.forEach { content ->
            it.append(renderNode(content, textStyleProvider, baseUrl))
        }
    }
}

private fun renderNode(
    node: RichText.Content,
    textStyleProvider: HeadingStyles,
    baseUrl: String?,
): CharSequence {
    if (node.nodeType == "text") {
        // A text node with a null value renders as an empty string.
        var text: CharSequence = node.value.orEmpty()

        // Null marks count as no marks. Each matching mark wraps the result so far, so bold,
        // italic and underline can all stack on one run.
        val marks = node.marks?.map { it.type } ?: listOf()

        if (marks.contains("bold")) {
            text = StyledText.begin("{text}")
                .addToken("text", text)
                .bold()
                .build()
        }

        if (marks.contains("italic")) {
            text = StyledText.begin("{text}")
                .addToken("text", text)
                .style(Typeface.ITALIC)
                .build()
        }

        if (marks.contains("underline")) {
            text = StyledText.begin("{text}")
                .addToken("text", text)
                .underline()
                .build()
        }

        return text
    }

    val contents = node.content
    val uri = node.data?.uri

    return when {
        // A hyperlink with a blank or missing uri fails this case and falls through to else, so
        // its text still renders, just unlinked.
        node.nodeType == "hyperlink" && !uri.isNullOrBlank() && contents != null -> {
            val url = resolveUrl(uri, baseUrl)
            return StyledText.begin("{text}")
                .addToken(
                    "text",
                    renderContents(contents, textStyleProvider, baseUrl),
                )
                .span(URLSpan(url))
                .build()
        }
        node.nodeType == "paragraph" && contents != null ->
            StyledText.begin("{text}\n\n")
                .addToken("text", renderContents(contents, textStyleProvider, baseUrl))
                .build()
        node.nodeType.startsWith("heading-") && contents != null ->
            StyledText.begin("{text}\n\n")
                .addToken("text", renderContents(contents, textStyleProvider, baseUrl))
                .apply {
                    // The heading span is added only when the provider returns one for this node
                    // type, such as "heading-2"; otherwise the heading keeps just its spacing.
                    textStyleProvider.createHeaderSpan(node.nodeType)?.let { span(it) }
                }
                .build()
        else -> contents?.let { renderContents(it, textStyleProvider, baseUrl) }.orEmpty()
    }
}

/**
 * A protocol-relative value such as //host/path gets the https scheme. A root-relative value such
 * as /a/b has its slash removed and is appended to baseUrl's path. Anything else is returned
 * unchanged.
 */
fun resolveUrl(url: String, baseUrl: String?): String {
    return when {
        url.startsWith("//") -> Uri.parse(url).buildUpon()
            .scheme("https")
            .toString()

        url.startsWith("/") -> Uri.parse(baseUrl).buildUpon()
            .appendEncodedPath(url.removePrefix("/"))
            .toString()

        else -> url
    }
}

/**
 * Only one "\n" is removed, so a body ending in a paragraph's "\n\n" still keeps one newline.
 */
fun render(
    richText: RichText,
    textStyleProvider: HeadingStyles,
    baseUrl: String?,
): CharSequence = renderContents(richText.content, textStyleProvider, baseUrl)
    .removeSuffix("\n") // text can end with new line char, so we trim it off
