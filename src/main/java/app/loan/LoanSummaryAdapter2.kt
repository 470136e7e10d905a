/*
 * Converts LoanDetailsFragment.LoanTerms between JSON and the data class. It uses the same six
 * keys, scalar adapters and required fields as LoanDetailsAdapter. Only the result type and the
 * use of PaymentEntryV2Adapter for expectedPayments differ. fromJson fills locals in a selectName
 * loop and builds the object, and toJson writes every key in list order.
 */
package app.loan

import g5.DateAdapter
import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import java.util.Date

object LoanSummaryAdapter2 : Adapter<LoanDetailsFragment.LoanTerms> {
    /**
     * These names and their indexes must stay in step with the when branches below. The list is
     * the same as the one in LoanDetailsAdapter.
     */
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
    ): LoanDetailsFragment.LoanTerms {
        var currency: String? = null
        var lenderRepaymentTerm: Int? = null
        var lossLiabilityCurrencyExchange: String? = null
        var disbursalDate: Date? = null
        var flexibleFundraisingEnabled: Boolean? = null
        var expectedPayments: List<LoanDetailsFragment.LoanExpectedPayment?>? = null

        // Reading stops at the first index outside 0 to 5, and a key repeated in the input keeps
        // its last value.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> currency = Adapters.a.fromJson(reader, customScalarAdapters)
                1 -> lenderRepaymentTerm = Adapters.b.fromJson(reader, customScalarAdapters)
                2 -> lossLiabilityCurrencyExchange = Adapters.a.fromJson(reader, customScalarAdapters)
                3 -> disbursalDate = Adapters.b(DateAdapter).fromJson(reader, customScalarAdapters)
                4 -> flexibleFundraisingEnabled = Adapters.l.fromJson(reader, customScalarAdapters)
                // Here the chain is built on PaymentEntryV2Adapter and assigned to a
                // List<LoanExpectedPayment?>?, where LoanDetailsAdapter uses PaymentEntryAdapter
                // to produce DirectExpectedPayment elements.
                5 -> expectedPayments = Adapters.b(Adapters.a(Adapters.b(Adapters.d(
                    PaymentEntryV2Adapter)))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Positional arguments must follow the parameter order of LoanTerms. The three !! values
        // throw NullPointerException when missing, so input with currency and lenderRepaymentTerm
        // 12 but no lossLiabilityCurrencyExchange fails here. disbursalDate,
        // flexibleFundraisingEnabled and expectedPayments may still be null.
        return LoanDetailsFragment.LoanTerms(
            currency!!,
            lenderRepaymentTerm!!,
            lossLiabilityCurrencyExchange!!,
            disbursalDate,
            flexibleFundraisingEnabled,
            expectedPayments
        )
    }

    /**
     * Every key goes through writer.l and its adapter unconditionally, so null optional values are
     * passed to their adapters rather than skipped.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsFragment.LoanTerms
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
        Adapters.b(Adapters.a(Adapters.b(Adapters.d(PaymentEntryV2Adapter)))).toJson(
            writer,
            customScalarAdapters,
            value.expectedPayments
        )
    }
}
