package app.content2

import org.lanralor.lending.network.model.contentful.RichText

// Produces a simple representation of the rich text as text lines
fun RichText.plainText(): String {
    // Each top-level node becomes one line, and nodes without text are dropped.
    return content
        .mapNotNull { flattenText(it) }
        .joinToString(separator = "\n")
}

private fun flattenText(content: RichText.Content): String? {
    return when (content.nodeType) {
        "text" -> content.value
        else -> {
            // Child text is joined with no separator.
            content.content?.mapNotNull { flattenText(it) }?.joinToString("")
        }
    }
}
