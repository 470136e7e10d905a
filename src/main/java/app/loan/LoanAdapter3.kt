/*
 * Reads and writes LoanDetailsFragment.AsLoanDirect, the direct-loan variant of the loan details,
 * one field at a time. fromJson maps each field name to its index in RESPONSE_NAMES and decodes
 * the value with a scalar adapter or a nested object adapter, such as OrganizationAdapter for
 * trustee. After the loop it builds the result, applying !! to the nine required fields. toJson
 * writes all nineteen fields back in list order with the same adapter per field, so the two
 * methods must change together.
 */
package app.loan

import g5.DateAdapter
import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import api.schema.MoneyScalar
import l5.JsonReader
import l5.JsonWriter

object LoanAdapter3 : Adapter<LoanDetailsFragment.AsLoanDirect> {
    /**
     * Index order here drives the when in fromJson: __typename is 0 and trustee is 18.
     */
    private val RESPONSE_NAMES = listOf<String>(
        "__typename",
        "lenders",
        "raisedDate",
        "description",
        "descriptionInOriginalLanguage",
        "originalLanguage",
        "whySpecial",
        "sector",
        "hasCurrencyExchangeLossLenders",
        "terms",
        "repaymentInterval",
        "paidAmount",
        "endorser",
        "userProperties",
        "businessName",
        "businessDescription",
        "purpose",
        "endorsement",
        "trustee"
    )

    /**
     * Loops until selectName gives something outside 0 to 18; an absent optional field stays null,
     * and an absent required field leaves its local null until the !! after the loop. Example: an
     * object holding only the nine required fields decodes with the other ten fields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsFragment.AsLoanDirect {
        var AsLoanDirecttypename: String? = null
        var lenders: LoanDetailsFragment.DirectLenderTotal? = null
        var raisedDate: java.util.Date? = null
        var description: String? = null
        var descriptionInOriginalLanguage: String? = null
        var originalLanguage: LoanDetailsFragment.DirectLanguage? = null
        var whySpecial: String? = null
        var sector: LoanDetailsFragment.DirectSector? = null
        var hasCurrencyExchangeLossLenders: Boolean? = null
        var terms: LoanDetailsFragment.DirectTerms? = null
        var repaymentInterval: String? = null
        var paidAmount: String? = null
        var endorser: LoanDetailsFragment.DirectEndorser? = null
        var userProperties: LoanDetailsFragment.DirectUserProperties? = null
        var businessName: String? = null
        var businessDescription: String? = null
        var purpose: String? = null
        var endorsement: String? = null
        var trustee: LoanDetailsFragment.Trustee? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The type name is kept in the local AsLoanDirecttypename and passed on as
                // __typename; it is read as a required String.
                0 -> AsLoanDirecttypename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> lenders = Adapters.nullable(Adapters.obj(TotalCountAdapter2, false)).fromJson(reader, customScalarAdapters)
                2 -> raisedDate = Adapters.nullable(DateAdapter).fromJson(reader, customScalarAdapters)
                3 -> description = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> descriptionInOriginalLanguage = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> originalLanguage = Adapters.nullable(Adapters.obj(CurrencyAdapter, false)).fromJson(reader, customScalarAdapters)
                6 -> whySpecial = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // sector has no nullable wrapper, unlike the other object fields, and is forced
                // with !! below.
                7 -> sector = Adapters.obj(NamedEntityAdapter, false).fromJson(reader, customScalarAdapters)
                8 -> hasCurrencyExchangeLossLenders = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                9 -> terms = Adapters.nullable(Adapters.obj(LoanDetailsAdapter, false)).fromJson(reader, customScalarAdapters)
                10 -> repaymentInterval = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // paidAmount uses the money adapter directly, without the Adapters.nullable
                // wrapper that BalanceTotalsAdapter puts around its totals.
                11 -> paidAmount = customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).fromJson(reader, customScalarAdapters)
                // endorser is the only object field built with true as the second Adapters.obj
                // argument; keep that argument the same as in the toJson call.
                12 -> endorser = Adapters.nullable(Adapters.obj(ContainerAdapter, true)).fromJson(reader, customScalarAdapters)
                13 -> userProperties = Adapters.nullable(Adapters.obj(LentToFlagAdapter, false)).fromJson(reader, customScalarAdapters)
                14 -> businessName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                15 -> businessDescription = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                16 -> purpose = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                17 -> endorsement = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // trustee is decoded by OrganizationAdapter, which itself requires
                // organizationName and whyInterested.
                18 -> trustee = Adapters.nullable(Adapters.obj(OrganizationAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Each !! throws NullPointerException when its field never appeared, which makes
        // __typename, description, descriptionInOriginalLanguage, sector,
        // hasCurrencyExchangeLossLenders, paidAmount, businessName, businessDescription and
        // purpose required; the remaining ten may be null.
        return LoanDetailsFragment.AsLoanDirect(
            __typename = AsLoanDirecttypename!!,
            lenders = lenders,
            raisedDate = raisedDate,
            description = description!!,
            descriptionInOriginalLanguage = descriptionInOriginalLanguage!!,
            originalLanguage = originalLanguage,
            whySpecial = whySpecial,
            sector = sector!!,
            hasCurrencyExchangeLossLenders = hasCurrencyExchangeLossLenders!!,
            terms = terms,
            repaymentInterval = repaymentInterval,
            paidAmount = paidAmount!!,
            endorser = endorser,
            userProperties = userProperties,
            businessName = businessName!!,
            businessDescription = businessDescription!!,
            purpose = purpose!!,
            endorsement = endorsement,
            trustee = trustee
        )
    }

    /**
     * Writes nineteen name/value pairs in RESPONSE_NAMES order without opening or closing an
     * object, so the caller must already have the writer inside one.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsFragment.AsLoanDirect) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("lenders")
        Adapters.nullable(Adapters.obj(TotalCountAdapter2, false)).toJson(writer, customScalarAdapters, value.lenders)
        writer.name("raisedDate")
        Adapters.nullable(DateAdapter).toJson(writer, customScalarAdapters, value.raisedDate)
        writer.name("description")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("descriptionInOriginalLanguage")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.descriptionInOriginalLanguage)
        writer.name("originalLanguage")
        Adapters.nullable(Adapters.obj(CurrencyAdapter, false)).toJson(writer, customScalarAdapters, value.originalLanguage)
        writer.name("whySpecial")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.whySpecial)
        writer.name("sector")
        Adapters.obj(NamedEntityAdapter, false).toJson(writer, customScalarAdapters, value.sector)
        writer.name("hasCurrencyExchangeLossLenders")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasCurrencyExchangeLossLenders)
        writer.name("terms")
        Adapters.nullable(Adapters.obj(LoanDetailsAdapter, false)).toJson(writer, customScalarAdapters, value.terms)
        writer.name("repaymentInterval")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.repaymentInterval)
        writer.name("paidAmount")
        customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).toJson(writer, customScalarAdapters, value.paidAmount)
        writer.name("endorser")
        Adapters.nullable(Adapters.obj(ContainerAdapter, true)).toJson(writer, customScalarAdapters, value.endorser)
        writer.name("userProperties")
        Adapters.nullable(Adapters.obj(LentToFlagAdapter, false)).toJson(writer, customScalarAdapters, value.userProperties)
        writer.name("businessName")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.businessName)
        writer.name("businessDescription")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.businessDescription)
        writer.name("purpose")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.purpose)
        writer.name("endorsement")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.endorsement)
        writer.name("trustee")
        // trustee is written through OrganizationAdapter, mirroring the read in fromJson.
        Adapters.nullable(Adapters.obj(OrganizationAdapter, false)).toJson(writer, customScalarAdapters, value.trustee)
    }
}
