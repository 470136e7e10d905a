/*
 * Reads and writes LoanFragment.PreviewImage with the same two keys and URL handling as
 * LoanImageSizesAdapter, but for a different target type. LoanSummaryAdapter uses it for a
 * LoanFragment's image and forces that field non-null, while each URL inside may still be null.
 */
package app.loan

import api.schema.UrlScalar

object LoanImagesAdapter : h5.b_2<LoanFragment.PreviewImage> {

    private val RESPONSE_NAMES = listOf(
        "loan_retina",
        "loan_thumbnail_retina",
    )

    override fun a(reader: l5.f_2, customScalarAdapters: h5.p_2): LoanFragment.PreviewImage {
        var loanRetina: String? = null
        var loanThumbnailRetina: String? = null
        while (true) {
            // Result 0 fills loanRetina and 1 fills loanThumbnailRetina; any other value ends
            // reading.
            when (reader.D0(RESPONSE_NAMES)) {
                0 -> loanRetina = h5.d_2.b(customScalarAdapters.e<String>(UrlScalar.type)).a(reader, customScalarAdapters)
                1 -> loanThumbnailRetina = h5.d_2.b(customScalarAdapters.e<String>(UrlScalar.type)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoanFragment.PreviewImage(
            loanRetina = loanRetina,
            loanThumbnailRetina = loanThumbnailRetina,
        )
    }

    override fun b(writer: l5.g_2, customScalarAdapters: h5.p_2, value: LoanFragment.PreviewImage) {
        writer.l("loan_retina")
        h5.d_2.b(customScalarAdapters.e<String>(UrlScalar.type)).b(writer, customScalarAdapters, value.loanRetina)
        writer.l("loan_thumbnail_retina")
        h5.d_2.b(customScalarAdapters.e<String>(UrlScalar.type)).b(writer, customScalarAdapters, value.loanThumbnailRetina)
    }
}
