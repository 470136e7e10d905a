package app.graphql.adapters

import api.schema.MoneyScalar
import org.lanralor.lending.network.queries.LendingActionsQuery
import java.util.Date

/**
 * Converts one LendingActionsQuery.Value, combining a date scalar, a money scalar and two nested
 * objects. a() collects the four fields by their index in RESPONSE_NAMES, and b() writes them in
 * the same order through matching adapters.
 */
object LendingActionsValueAdapter : h5.b_2<LendingActionsQuery.Value> {
    private val RESPONSE_NAMES =
        listOf("latestSharePurchaseDate", "shareAmount", "lender", "loan")
    override fun a(reader: l5.f_2, customScalarAdapters: h5.p_2): LendingActionsQuery.Value {
        var latestSharePurchaseDate: Date? = null
        var shareAmount: String? = null
        var lender: LendingActionsQuery.Lender? = null
        var loan: LendingActionsQuery.Loan? = null
        while (true) {
            when (reader.D0(RESPONSE_NAMES)) {
                // The date is decoded by g5.a_2, and b() must encode it with the same adapter.
                0 -> latestSharePurchaseDate = g5.a_2.a(reader, customScalarAdapters)
                // shareAmount is not read with a built-in adapter. It is read with the one
                // customScalarAdapters returns for MoneyScalar.moneyType, typed as String, and b()
                // repeats the same lookup.
                1 -> shareAmount =
                    customScalarAdapters.e<String>(MoneyScalar.moneyType).a(
                        reader,
                        customScalarAdapters
                    )
                // lender is handled by h5.d_2.c with true, while loan below uses h5.d_2.d with
                // false. Reading and writing must keep the same pairing.
                2 -> lender =
                    h5.d_2.c(LenderAdapter, true).a(reader, customScalarAdapters)
                // All four fields are required: each !! throws a NullPointerException if the
                // response omitted that field.
                3 -> loan = h5.d_2.d(LoanAdapter3, false).a(reader, customScalarAdapters)
                else -> return LendingActionsQuery.Value(latestSharePurchaseDate!!, shareAmount!!, lender!!, loan!!)
            }
        }
    }

    override fun b(writer: l5.g_2, customScalarAdapters: h5.p_2, value: LendingActionsQuery.Value) {
        writer.l("latestSharePurchaseDate")
        g5.a_2.b(writer, customScalarAdapters, value.latestSharePurchaseDate)
        writer.l("shareAmount")
        customScalarAdapters.e<String>(MoneyScalar.moneyType).b(
            writer,
            customScalarAdapters,
            value.shareAmount
        )
        writer.l("lender")
        h5.d_2.c(LenderAdapter, true).b(writer, customScalarAdapters, value.lender)
        writer.l("loan")
        h5.d_2.d(LoanAdapter3, false).b(writer, customScalarAdapters, value.loan)
    }
}
