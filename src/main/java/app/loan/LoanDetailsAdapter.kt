/*
 * Converts LoanDetailsFragment.DirectTerms between JSON and the data class. fromJson collects six
 * values by key index, requires the first three, and passes expectedPayments to an adapter chain
 * built around PaymentEntryAdapter. toJson writes the same six keys in list order.
 * LoanSummaryAdapter2 reads the same keys into LoanTerms.
 */
package app.loan

import g5.DateAdapter
import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import java.util.Date

object LoanDetailsAdapter : Adapter<LoanDetailsFragment.DirectTerms> {
    private val fieldNames = listOf(
        "currency",
        "lenderRepaymentTerm",
        "lossLiabilityCurrencyExchange",
        "disbursalDate",
        "flexibleFundraisingEnabled",
        "expectedPayments"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanDetailsFragment.DirectTerms {
        var currency: String? = null
        var lenderRepaymentTerm: Int? = null
        var lossLiabilityCurrencyExchange: String? = null
        var disbursalDate: Date? = null
        var flexibleFundraisingEnabled: Boolean? = null
        var expectedPayments: List<LoanDetailsFragment.DirectExpectedPayment?>? = null

        // A name seen twice keeps its last value, and any index outside 0 to 5 ends reading.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> currency = Adapters.a.fromJson(reader, customScalarAdapters)
                1 -> lenderRepaymentTerm = Adapters.b.fromJson(reader, customScalarAdapters)
                2 -> lossLiabilityCurrencyExchange = Adapters.a.fromJson(reader, customScalarAdapters)
                3 -> disbursalDate = Adapters.b(DateAdapter).fromJson(reader, customScalarAdapters)
                4 -> flexibleFundraisingEnabled = Adapters.l.fromJson(reader, customScalarAdapters)
                // The chain around PaymentEntryAdapter yields a List<DirectExpectedPayment?>?, so
                // both the whole list and each of its elements may be null.
                5 -> expectedPayments = Adapters.b(Adapters.a(Adapters.b(Adapters.d(PaymentEntryAdapter)))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Arguments go by position, so their order must match the parameters of DirectTerms.
        // currency, lenderRepaymentTerm and lossLiabilityCurrencyExchange are required. If any of
        // them was never read or was read as null, its !! throws NullPointerException. For
        // example, JSON without lenderRepaymentTerm fails here after the loop, while the last
        // three values may stay null.
        return LoanDetailsFragment.DirectTerms(
            currency!!,
            lenderRepaymentTerm!!,
            lossLiabilityCurrencyExchange!!,
            disbursalDate,
            flexibleFundraisingEnabled,
            expectedPayments
        )
    }

    /**
     * Each key is paired with the same adapter that fromJson uses for it, and every key is written
     * whether its value is null or not.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsFragment.DirectTerms
    ) {
        writer.l("currency")
        Adapters.a.toJson(writer, customScalarAdapters, value.currency)

        writer.l("lenderRepaymentTerm")
        Adapters.b.toJson(writer, customScalarAdapters, value.lenderRepaymentTerm)

        writer.l("lossLiabilityCurrencyExchange")
        Adapters.a.toJson(writer, customScalarAdapters, value.lossLiabilityCurrencyExchange)

        writer.l("disbursalDate")
        Adapters.b(DateAdapter).toJson(writer, customScalarAdapters, value.disbursalDate)

        writer.l("flexibleFundraisingEnabled")
        Adapters.l.toJson(writer, customScalarAdapters, value.flexibleFundraisingEnabled)

        writer.l("expectedPayments")
        Adapters.b(Adapters.a(Adapters.b(Adapters.d(PaymentEntryAdapter)))).toJson(
            writer,
            customScalarAdapters,
            value.expectedPayments
        )
    }
}
