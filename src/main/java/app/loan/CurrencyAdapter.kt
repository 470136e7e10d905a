/*
 * Reads and writes a LoanDetailsFragment.DirectLanguage made of two nullable strings, isoCode and
 * name. Reading fills them in a loop until the reader yields a value other than 0 or 1. Writing
 * emits both keys in the same order as RESPONSE_NAMES.
 */
package app.loan

object CurrencyAdapter : h5.b_2<LoanDetailsFragment.DirectLanguage> {

    private val RESPONSE_NAMES = listOf(
        "isoCode",
        "name",
    )

    override fun a(reader: l5.f_2, customScalarAdapters: h5.p_2): LoanDetailsFragment.DirectLanguage {
        var isoCode: String? = null
        var name: String? = null
        while (true) {
            // A result of 0 or 1 picks the matching local. A field that never arrives simply stays
            // null, since both properties are nullable.
            when (reader.D0(RESPONSE_NAMES)) {
                0 -> isoCode = h5.d_2.i.a(reader, customScalarAdapters)
                1 -> name = h5.d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoanDetailsFragment.DirectLanguage(
            isoCode = isoCode,
            name = name,
        )
    }

    override fun b(writer: l5.g_2, customScalarAdapters: h5.p_2, value: LoanDetailsFragment.DirectLanguage) {
        writer.l("isoCode")
        h5.d_2.i.b(writer, customScalarAdapters, value.isoCode)
        writer.l("name")
        h5.d_2.i.b(writer, customScalarAdapters, value.name)
    }
}
