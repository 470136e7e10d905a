/*
 * Reads and writes a LoanDetailsFragment.PartnerLenderTotal holding one required Int, totalCount.
 */
package app.loan

object TotalCountAdapter : h5.b_2<LoanDetailsFragment.PartnerLenderTotal> {

    private val RESPONSE_NAMES = listOf(
        "totalCount",
    )

    override fun a(reader: l5.f_2, customScalarAdapters: h5.p_2): LoanDetailsFragment.PartnerLenderTotal {
        var totalCount: Int? = null
        while (true) {
            when (reader.D0(RESPONSE_NAMES)) {
                0 -> totalCount = h5.d_2.b.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // totalCount!! throws NullPointerException when no totalCount arrived before the loop
        // ended, so a PartnerLenderTotal is never built with a null count.
        return LoanDetailsFragment.PartnerLenderTotal(totalCount!!)
    }

    override fun b(writer: l5.g_2, customScalarAdapters: h5.p_2, value: LoanDetailsFragment.PartnerLenderTotal) {
        writer.l("totalCount")
        h5.d_2.b.b(writer, customScalarAdapters, value.totalCount)
    }
}
