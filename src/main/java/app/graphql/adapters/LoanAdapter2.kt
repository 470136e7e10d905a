/*
 * Handles RelatedLoansQuery.Loan, which holds the list relatedLoansByTopics, with each element
 * converted by RelatedLoansByTopicAdapter. LendAdapter reaches this object through its loan field.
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
internal object LoanAdapter2 : b_2<RelatedLoansQuery.Loan> {

  private val RESPONSE_NAMES: List<String> = listOf("relatedLoansByTopics")

  override fun a(reader: f_2, customScalarAdapters: p_2): RelatedLoansQuery.Loan {
    // Elements are non-null here, and the read expression has one wrapper fewer than the
    // nullable-element list in LendingActionsAdapter.
    var relatedLoansByTopics: List<RelatedLoansQuery.RelatedLoansByTopic>? = null

    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> relatedLoansByTopics = d_2.a(d_2.d(RelatedLoansByTopicAdapter, false, 1, null)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // The list is mandatory: if the loop ends without ever seeing index 0, relatedLoansByTopics!!
    // throws NullPointerException. An empty list passes.
    return RelatedLoansQuery.Loan(
      relatedLoansByTopics = relatedLoansByTopics!!
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: RelatedLoansQuery.Loan) {
    writer.l("relatedLoansByTopics")
    d_2.a(d_2.d(RelatedLoansByTopicAdapter, false, 1, null)).b(writer, customScalarAdapters, value.relatedLoansByTopics)
  }
}
