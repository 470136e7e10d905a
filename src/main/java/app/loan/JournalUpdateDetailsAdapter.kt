/*
 * Reads and writes a JournalUpdateDetailsFragment from body, bodyTranslated and image, handing the
 * image object to ImageAdapter. Reading fills nullable locals until a value outside 0..2 arrives.
 * Writing emits the three keys in RESPONSE_NAMES order.
 */
package app.loan

object JournalUpdateDetailsAdapter : h5.b_2<JournalUpdateDetailsFragment> {

    private val RESPONSE_NAMES = listOf(
        "body",
        "bodyTranslated",
        "image",
    )

    override fun a(reader: l5.f_2, customScalarAdapters: h5.p_2): JournalUpdateDetailsFragment {
        var body: String? = null
        var bodyTranslated: String? = null
        var image: JournalUpdateDetailsFragment.Image? = null
        while (true) {
            when (reader.D0(RESPONSE_NAMES)) {
                0 -> body = h5.d_2.i.a(reader, customScalarAdapters)
                1 -> bodyTranslated = h5.d_2.i.a(reader, customScalarAdapters)
                // ImageAdapter is wrapped the same way here and in b (h5.d_2.d with false, 1,
                // null, then h5.d_2.b). A change to one side should be mirrored in the other.
                2 -> image = h5.d_2.b(h5.d_2.d(ImageAdapter, false, 1, null)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return JournalUpdateDetailsFragment(
            body = body,
            bodyTranslated = bodyTranslated,
            image = image,
        )
    }

    override fun b(writer: l5.g_2, customScalarAdapters: h5.p_2, value: JournalUpdateDetailsFragment) {
        writer.l("body")
        h5.d_2.i.b(writer, customScalarAdapters, value.body)
        writer.l("bodyTranslated")
        h5.d_2.i.b(writer, customScalarAdapters, value.bodyTranslated)
        writer.l("image")
        h5.d_2.b(h5.d_2.d(ImageAdapter, false, 1, null)).b(writer, customScalarAdapters, value.image)
    }
}
