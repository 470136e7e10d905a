/*
 * Converts a LoanFragment to and from its response form with a keyed loop that fills fifteen
 * locals. status goes through StringEnumAdapter4, and nested objects go to FundingAmountsAdapter,
 * LoanImagesAdapter and LocationAdapter. After the loop only a "LoanPartner" condition is checked,
 * and asLoanPartner is filled through LoanAdapter5 when it holds. Most fields are forced with !!,
 * but plannedExpirationDate, matcherName, matchRatio and matchingText may stay null.
 */
package app.loan

import api.schema.LoanStatus
import api.schema.MoneyScalar
import app.adapter.StringEnumAdapter4
import java.util.Date

object LoanSummaryAdapter : h5.b_2<LoanFragment> {

    /**
     * Each name's position is its case number in a; for example, geocode is 9 and delinquent is
     * 14. Reordering this list without renumbering the cases reads fields into the wrong locals.
     */
    private val RESPONSE_NAMES = listOf(
        "__typename",
        "id",
        "status",
        "name",
        "use",
        "loanAmount",
        "plannedExpirationDate",
        "loanFundraisingInfo",
        "image",
        "geocode",
        "isMatchable",
        "matcherName",
        "matchRatio",
        "matchingText",
        "delinquent",
    )

    override fun a(reader: l5.f_2, customScalarAdapters: h5.p_2): LoanFragment {
        var typename: kotlin.String? = null
        var id: Int? = null
        var status: LoanStatus? = null
        var name: String? = null
        var use: String? = null
        var loanAmount: String? = null
        var plannedExpirationDate: Date? = null
        var loanFundraisingInfo: LoanFragment.PreviewFundraisingInfo? = null
        var image: LoanFragment.PreviewImage? = null
        var geocode: LoanFragment.GeocodeSnapshot? = null
        var isMatchable: kotlin.Boolean? = null
        var matcherName: kotlin.String? = null
        var matchRatio: kotlin.Int? = null
        var matchingText: kotlin.String? = null
        var delinquent: kotlin.Boolean? = null
        while (true) {
            when (reader.D0(RESPONSE_NAMES)) {
                0 -> typename = h5.d_2.a.a(reader, customScalarAdapters)
                1 -> id = h5.d_2.b.a(reader, customScalarAdapters)
                // status is decoded into a LoanStatus by StringEnumAdapter4, and b encodes it with
                // the same object.
                2 -> status = StringEnumAdapter4.a(reader, customScalarAdapters)
                3 -> name = h5.d_2.a.a(reader, customScalarAdapters)
                4 -> use = h5.d_2.a.a(reader, customScalarAdapters)
                5 -> loanAmount = customScalarAdapters.e<String>(MoneyScalar.type).a(reader, customScalarAdapters)
                6 -> plannedExpirationDate = h5.d_2.b(g5.a_2.a).a(reader, customScalarAdapters)
                // loanFundraisingInfo, image and geocode are each passed straight to h5.d_2.d
                // without h5.d_2.b, and all three are forced non-null after the loop.
                7 -> loanFundraisingInfo = h5.d_2.d(FundingAmountsAdapter, false, 1, null).a(reader, customScalarAdapters)
                8 -> image = h5.d_2.d(LoanImagesAdapter, false, 1, null).a(reader, customScalarAdapters)
                9 -> geocode = h5.d_2.d(LocationAdapter, false, 1, null).a(reader, customScalarAdapters)
                10 -> isMatchable = h5.d_2.f.a(reader, customScalarAdapters)
                11 -> matcherName = h5.d_2.i.a(reader, customScalarAdapters)
                // id uses h5.d_2.b, while matchRatio, also an Int, uses h5.d_2.k and may remain
                // null.
                12 -> matchRatio = h5.d_2.k.a(reader, customScalarAdapters)
                13 -> matchingText = h5.d_2.i.a(reader, customScalarAdapters)
                14 -> delinquent = h5.d_2.f.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing __typename fails here with IllegalStateException, before any required field is
        // checked.
        check(typename != null) {
            "__typename was not found"
        }
        // Fields that only exist when the typename matches the type condition
        var asLoanPartner: LoanFragment.AsLoanPartner? = null
        // Only the "LoanPartner" condition is evaluated. When it holds, reader.E0() runs and
        // LoanAdapter5 reads asLoanPartner from the same reader; otherwise the part stays null.
        if (h5.l_2.a(h5.l_2.c("LoanPartner"), customScalarAdapters.c().c(), typename, customScalarAdapters.c(), null)) {
            reader.E0()
            asLoanPartner = LoanAdapter5.fromJson(reader, customScalarAdapters)
        }
        // For example, input lacking "use" throws NullPointerException at use!!, while input
        // lacking "matcherName" still builds a LoanFragment with matcherName set to null.
        return LoanFragment(
            __typename = typename,
            id = id!!,
            status = status!!,
            name = name!!,
            use = use!!,
            loanAmount = loanAmount!!,
            plannedExpirationDate = plannedExpirationDate,
            loanFundraisingInfo = loanFundraisingInfo!!,
            image = image!!,
            geocode = geocode!!,
            isMatchable = isMatchable!!,
            matcherName = matcherName,
            matchRatio = matchRatio,
            matchingText = matchingText,
            delinquent = delinquent!!,
            asLoanPartner = asLoanPartner,
        )
    }

    /**
     * Writes every key in RESPONSE_NAMES order with the adapter that a used for it. Then, when
     * asLoanPartner is non-null, it writes that part without a key of its own.
     */
    override fun b(writer: l5.g_2, customScalarAdapters: h5.p_2, value: LoanFragment) {
        writer.l("__typename")
        h5.d_2.a.b(writer, customScalarAdapters, value.__typename)
        writer.l("id")
        h5.d_2.b.b(writer, customScalarAdapters, value.id)
        writer.l("status")
        StringEnumAdapter4.b(writer, customScalarAdapters, value.status)
        writer.l("name")
        h5.d_2.a.b(writer, customScalarAdapters, value.name)
        writer.l("use")
        h5.d_2.a.b(writer, customScalarAdapters, value.use)
        writer.l("loanAmount")
        customScalarAdapters.e<String>(MoneyScalar.type).b(writer, customScalarAdapters, value.loanAmount)
        writer.l("plannedExpirationDate")
        h5.d_2.b(g5.a_2.a).b(writer, customScalarAdapters, value.plannedExpirationDate)
        writer.l("loanFundraisingInfo")
        h5.d_2.d(FundingAmountsAdapter, false, 1, null).b(writer, customScalarAdapters, value.loanFundraisingInfo)
        writer.l("image")
        h5.d_2.d(LoanImagesAdapter, false, 1, null).b(writer, customScalarAdapters, value.image)
        writer.l("geocode")
        h5.d_2.d(LocationAdapter, false, 1, null).b(writer, customScalarAdapters, value.geocode)
        writer.l("isMatchable")
        h5.d_2.f.b(writer, customScalarAdapters, value.isMatchable)
        writer.l("matcherName")
        h5.d_2.i.b(writer, customScalarAdapters, value.matcherName)
        writer.l("matchRatio")
        h5.d_2.k.b(writer, customScalarAdapters, value.matchRatio)
        writer.l("matchingText")
        h5.d_2.i.b(writer, customScalarAdapters, value.matchingText)
        writer.l("delinquent")
        h5.d_2.f.b(writer, customScalarAdapters, value.delinquent)
        if (value.asLoanPartner != null) {
            LoanAdapter5.toJson(writer, customScalarAdapters, value.asLoanPartner)
        }
    }
}
