/*
 * Converts LoanDetailsFragment.PartnerTerms to and from JSON. fromJson collects the six fields by
 * their index in RESPONSE_NAMES, then builds the result, requiring currency, lenderRepaymentTerm
 * and lossLiabilityCurrencyExchange through !!. toJson writes the same six fields back in order.
 */
package app.loan

import g5.DateAdapter
import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter

object LoanTermsAdapter : Adapter<LoanDetailsFragment.PartnerTerms> {
    private val RESPONSE_NAMES = listOf<String>(
        "currency",
        "lenderRepaymentTerm",
        "lossLiabilityCurrencyExchange",
        "disbursalDate",
        "flexibleFundraisingEnabled",
        "expectedPayments"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsFragment.PartnerTerms {
        var currency: String? = null
        var lenderRepaymentTerm: kotlin.Int? = null
        var lossLiabilityCurrencyExchange: String? = null
        var disbursalDate: java.util.Date? = null
        var flexibleFundraisingEnabled: Boolean? = null
        var expectedPayments: List<LoanDetailsFragment.PartnerExpectedPayment?>? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> currency = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                // lenderRepaymentTerm is read with the plain Int adapter and is required below.
                1 -> lenderRepaymentTerm = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> lossLiabilityCurrencyExchange = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> disbursalDate = Adapters.nullable(DateAdapter).fromJson(reader, customScalarAdapters)
                4 -> flexibleFundraisingEnabled = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // Two nullable layers: the list itself may be null, and so may each entry. For
                // example, a payment object followed by null decodes to a two-element list whose
                // second element is null; each non-null entry goes through PaymentEntryV3Adapter.
                5 -> expectedPayments = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(PaymentEntryV3Adapter, false)))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing currency, lenderRepaymentTerm or lossLiabilityCurrencyExchange makes its !!
        // throw NullPointerException; disbursalDate, flexibleFundraisingEnabled and
        // expectedPayments may be null.
        return LoanDetailsFragment.PartnerTerms(
            currency = currency!!,
            lenderRepaymentTerm = lenderRepaymentTerm!!,
            lossLiabilityCurrencyExchange = lossLiabilityCurrencyExchange!!,
            disbursalDate = disbursalDate,
            flexibleFundraisingEnabled = flexibleFundraisingEnabled,
            expectedPayments = expectedPayments
        )
    }

    /**
     * Writes name/value pairs only, in RESPONSE_NAMES order, so it must run inside an object the
     * caller has already opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsFragment.PartnerTerms) {
        writer.name("currency")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.currency)
        writer.name("lenderRepaymentTerm")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.lenderRepaymentTerm)
        writer.name("lossLiabilityCurrencyExchange")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.lossLiabilityCurrencyExchange)
        writer.name("disbursalDate")
        Adapters.nullable(DateAdapter).toJson(writer, customScalarAdapters, value.disbursalDate)
        writer.name("flexibleFundraisingEnabled")
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flexibleFundraisingEnabled)
        writer.name("expectedPayments")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(PaymentEntryV3Adapter, false)))).toJson(writer, customScalarAdapters, value.expectedPayments)
    }
}
