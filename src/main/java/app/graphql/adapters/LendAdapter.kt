/*
 * Handles RelatedLoansQuery.Lend, which wraps one loan object. The nested object is delegated to
 * LoanAdapter2 for both reading and writing.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.RelatedLoansQuery

@Suppress(
    "Unused",
    "RemoveRedundantBackticks",
    "MemberVisibilityCanBePrivate",
    "PropertyName",
    "ClassName",
    "EnumEntryName",
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "LocalVariableName",
    "RedundantSemicolon",
    "RedundantNullableReturnType",
)
internal object LendAdapter : b_2<RelatedLoansQuery.Lend> {

  private val RESPONSE_NAMES: List<String> = listOf("loan")

  override fun a(reader: f_2, customScalarAdapters: p_2): RelatedLoansQuery.Lend {
    var loan: RelatedLoansQuery.Loan? = null

    // A missing loan is not an error here: the loop ends on any index other than 0 and loan stays
    // null. In contrast, LoanAdapter2 requires its list.
    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> loan = d_2.b(d_2.d(LoanAdapter2, false, 1, null)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return RelatedLoansQuery.Lend(
      loan = loan
    )
  }

  /**
   * Uses the same wrapper expression around LoanAdapter2 as a(); if the loan field's shape
   * changes, both must change.
   */
  override fun b(writer: g_2, customScalarAdapters: p_2, value: RelatedLoansQuery.Lend) {
    writer.l("loan")
    d_2.b(d_2.d(LoanAdapter2, false, 1, null)).b(writer, customScalarAdapters, value.loan)
  }
}
