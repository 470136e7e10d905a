/*
 * Reads and writes JournalUpdateDetailsFragment.Image, whose only field is url. In both
 * directions, url goes through the adapter that customScalarAdapters returns for UrlScalar.type,
 * passed through h5.d_2.b.
 */
package app.loan

import api.schema.UrlScalar

object ImageAdapter : h5.b_2<JournalUpdateDetailsFragment.Image> {

    private val RESPONSE_NAMES = listOf(
        "url",
    )

    override fun a(reader: l5.f_2, customScalarAdapters: h5.p_2): JournalUpdateDetailsFragment.Image {
        var url: String? = null
        while (true) {
            when (reader.D0(RESPONSE_NAMES)) {
                // Only result 0 is handled, and any other value ends the loop. When url never
                // arrives, the Image is built with a null url.
                0 -> url = h5.d_2.b(customScalarAdapters.e<String>(UrlScalar.type)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return JournalUpdateDetailsFragment.Image(
            url = url,
        )
    }

    override fun b(writer: l5.g_2, customScalarAdapters: h5.p_2, value: JournalUpdateDetailsFragment.Image) {
        writer.l("url")
        h5.d_2.b(customScalarAdapters.e<String>(UrlScalar.type)).b(writer, customScalarAdapters, value.url)
    }
}
