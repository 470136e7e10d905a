/*
 * Converts a LoanDetailsFragment to and from its response form, with a keyed loop in a that fills
 * fourteen nullable locals and hands nested objects to adapters such as TotalCountV2Adapter and
 * EdgeAdapter. After the loop, typename decides whether LoanAdapter4 and LoanAdapter3 also read
 * from the same reader to fill asLoanPartner and asLoanDirect. b writes the same keys in the same
 * order, then appends those two parts only when they are present. Required fields are forced with
 * !!, so a missing one fails the parse.
 */
package app.loan

import api.schema.MoneyScalar
import java.util.Date

object LoanAdapter : h5.b_2<LoanDetailsFragment> {

    /**
     * Each name's position is the case number the when in a uses for it; for example, paidAmount
     * is 11. Inserting a name shifts every later case.
     */
    private val RESPONSE_NAMES = listOf(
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
    )

    /**
     * Locals start null so a field absent from the input can be detected after the loop. The loop
     * ends at the first value reader.D0 returns outside 0..13.
     */
    override fun a(reader: l5.f_2, customScalarAdapters: h5.p_2): LoanDetailsFragment {
        var typename: kotlin.String? = null
        var lenders: LoanDetailsFragment.LenderTotal? = null
        var raisedDate: Date? = null
        var description: String? = null
        var descriptionInOriginalLanguage: String? = null
        var originalLanguage: LoanDetailsFragment.LoanLanguage? = null
        var whySpecial: String? = null
        var sector: LoanDetailsFragment.LoanSector? = null
        var hasCurrencyExchangeLossLenders: kotlin.Boolean? = null
        var terms: LoanDetailsFragment.LoanTerms? = null
        var repaymentInterval: kotlin.String? = null
        var paidAmount: String? = null
        var endorser: LoanDetailsFragment.LoanEndorser? = null
        var userProperties: LoanDetailsFragment.LoanUserProperties? = null
        while (true) {
            when (reader.D0(RESPONSE_NAMES)) {
                0 -> typename = h5.d_2.a.a(reader, customScalarAdapters)
                1 -> lenders = h5.d_2.b(h5.d_2.d(TotalCountV2Adapter, false, 1, null)).a(reader, customScalarAdapters)
                2 -> raisedDate = h5.d_2.b(g5.a_2.a).a(reader, customScalarAdapters)
                3 -> description = h5.d_2.a.a(reader, customScalarAdapters)
                4 -> descriptionInOriginalLanguage = h5.d_2.a.a(reader, customScalarAdapters)
                5 -> originalLanguage = h5.d_2.b(h5.d_2.d(IsoNameAdapter, false, 1, null)).a(reader, customScalarAdapters)
                6 -> whySpecial = h5.d_2.i.a(reader, customScalarAdapters)
                // Unlike most object fields here, sector is not passed through h5.d_2.b, and b
                // uses the same chain.
                7 -> sector = h5.d_2.d(NamedEntityAltAdapter, false, 1, null).a(reader, customScalarAdapters)
                8 -> hasCurrencyExchangeLossLenders = h5.d_2.f.a(reader, customScalarAdapters)
                9 -> terms = h5.d_2.b(h5.d_2.d(LoanSummaryAdapter2, false, 1, null)).a(reader, customScalarAdapters)
                10 -> repaymentInterval = h5.d_2.i.a(reader, customScalarAdapters)
                // paidAmount is read directly by the adapter that customScalarAdapters returns for
                // MoneyScalar.type, with no extra wrapping, and is forced non-null later.
                11 -> paidAmount = customScalarAdapters.e<String>(MoneyScalar.type).a(reader, customScalarAdapters)
                // Only endorser uses h5.d_2.c with true instead of h5.d_2.d with false, 1, null,
                // and b uses the same combination.
                12 -> endorser = h5.d_2.b(h5.d_2.c(EdgeAdapter, true)).a(reader, customScalarAdapters)
                13 -> userProperties = h5.d_2.b(h5.d_2.d(LentToFlagV2Adapter, false, 1, null)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // This check sits after the loop, so every field is read first. A missing __typename fails
        // here with IllegalStateException and this message, before any !! below runs.
        check(typename != null) {
            "__typename was not found"
        }
        // Fields that only exist when the typename matches the type condition
        var asLoanPartner: LoanDetailsFragment.AsLoanPartner? = null
        // Tests a condition built from "LoanPartner" against typename, together with values from
        // customScalarAdapters.c(). Only when it holds do reader.E0() and LoanAdapter4 run on the
        // same reader to fill asLoanPartner; otherwise asLoanPartner stays null.
        if (h5.l_2.a(h5.l_2.c("LoanPartner"), customScalarAdapters.c().c(), typename, customScalarAdapters.c(), null)) {
            reader.E0()
            asLoanPartner = LoanAdapter4.fromJson(reader, customScalarAdapters)
        }

        var asLoanDirect: LoanDetailsFragment.AsLoanDirect? = null
        // This check is made independently of the LoanPartner one, so both parts can be set if
        // both conditions hold. reader.E0() is called again before LoanAdapter3 reads.
        if (h5.l_2.a(h5.l_2.c("LoanDirect"), customScalarAdapters.c().c(), typename, customScalarAdapters.c(), null)) {
            reader.E0()
            asLoanDirect = LoanAdapter3.fromJson(reader, customScalarAdapters)
        }
        // Each !! throws NullPointerException when its field never arrived. For example, input
        // without "sector" fails at sector!!, while absent lenders, terms or endorser just stay
        // null.
        return LoanDetailsFragment(
            __typename = typename,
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
            asLoanPartner = asLoanPartner,
            asLoanDirect = asLoanDirect,
        )
    }

    /**
     * Writes the keys in RESPONSE_NAMES order, each with the same adapter chain that a used for
     * that field.
     */
    override fun b(writer: l5.g_2, customScalarAdapters: h5.p_2, value: LoanDetailsFragment) {
        writer.l("__typename")
        h5.d_2.a.b(writer, customScalarAdapters, value.__typename)
        writer.l("lenders")
        h5.d_2.b(h5.d_2.d(TotalCountV2Adapter, false, 1, null)).b(writer, customScalarAdapters, value.lenders)
        writer.l("raisedDate")
        h5.d_2.b(g5.a_2.a).b(writer, customScalarAdapters, value.raisedDate)
        writer.l("description")
        h5.d_2.a.b(writer, customScalarAdapters, value.description)
        writer.l("descriptionInOriginalLanguage")
        h5.d_2.a.b(writer, customScalarAdapters, value.descriptionInOriginalLanguage)
        writer.l("originalLanguage")
        h5.d_2.b(h5.d_2.d(IsoNameAdapter, false, 1, null)).b(writer, customScalarAdapters, value.originalLanguage)
        writer.l("whySpecial")
        h5.d_2.i.b(writer, customScalarAdapters, value.whySpecial)
        writer.l("sector")
        h5.d_2.d(NamedEntityAltAdapter, false, 1, null).b(writer, customScalarAdapters, value.sector)
        writer.l("hasCurrencyExchangeLossLenders")
        h5.d_2.f.b(writer, customScalarAdapters, value.hasCurrencyExchangeLossLenders)
        writer.l("terms")
        h5.d_2.b(h5.d_2.d(LoanSummaryAdapter2, false, 1, null)).b(writer, customScalarAdapters, value.terms)
        writer.l("repaymentInterval")
        h5.d_2.i.b(writer, customScalarAdapters, value.repaymentInterval)
        writer.l("paidAmount")
        customScalarAdapters.e<String>(MoneyScalar.type).b(writer, customScalarAdapters, value.paidAmount)
        writer.l("endorser")
        h5.d_2.b(h5.d_2.c(EdgeAdapter, true)).b(writer, customScalarAdapters, value.endorser)
        writer.l("userProperties")
        h5.d_2.b(h5.d_2.d(LentToFlagV2Adapter, false, 1, null)).b(writer, customScalarAdapters, value.userProperties)
        // The partner and direct parts are written without a key of their own, after all fourteen
        // fields, and only when non-null.
        if (value.asLoanPartner != null) {
            LoanAdapter4.toJson(writer, customScalarAdapters, value.asLoanPartner)
        }
        if (value.asLoanDirect != null) {
            LoanAdapter3.toJson(writer, customScalarAdapters, value.asLoanDirect)
        }
    }
}
