/*
 * Defines a GraphQL query that pages through the current user's loans (the `my.loans` field),
 * using optional offset and limit, and returns a total count with a list of loan entries. Each
 * entry is filled from two fragments. The query object supplies a fixed id, the document text, the
 * name, variable serialization and a response adapter. The result nests Data → My → Loans → Value
 * → Fragments, and every level may be null except totalCount.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.LenderLoansDataAdapter
import app.graphql.adapters.LenderLoansQueryAdapter as LenderLoansQuery_VariablesAdapter
import app.loan.LoanFragment
import app.loan.LoanUserBalanceDetailsFragment
import h5.Adapter
import h5.CustomScalarAdapters
import h5.Operation
import h5.Optional
import h5.Query
import h5.obj
import l5.JsonWriter

data class LenderLoansQuery (
  val offset: Optional<Int?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
) : Query<LenderLoansQuery.Data> {
  /**
   * Returns a fixed identifier string that is not computed from OPERATION_DOCUMENT, so editing the
   * document text leaves this value unchanged.
   */
  override fun id(): String = 
      "d5cbc6037bc1a1cb2f994756a847ab34ce20ac455bed3cbe94f70b89817a9a64"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "LenderLoans"

  /**
   * Writes offset and limit by passing this whole query object to the aliased variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit = LenderLoansQuery_VariablesAdapter.toJson(
      writer, customScalarAdapters, this)

  /**
   * Parsing of the response is delegated to LenderLoansDataAdapter, wrapped by obj().
   */
  override fun adapter(): Adapter<LenderLoansQuery.Data> = LenderLoansDataAdapter.obj()

  /**
   * Both fragments are spread on the same `values` selection in the document, so one JSON object
   * fills __typename and both Fragments fields.
   */
  data class Value(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val loanFragment: LoanFragment,
      val loanUserBalanceDetailsFragment: LoanUserBalanceDetailsFragment,
    )
  }

  /**
   * totalCount is non-null, while the list and each entry may be null, so callers must handle
   * nulls even when totalCount is positive.
   */
  data class Loans(
    val totalCount: Int,
    val values: List<Value?>?,
  )

  data class My(
    val loans: Loans?,
  )

  data class Data(
    val my: My?,
  ) : Operation.Data

  companion object {
    /**
     * Writing ${'$'} produces a literal dollar sign for the GraphQL variables instead of starting
     * a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query LenderLoans(${'$'}offset: Int, ${'$'}limit: Int) { my { loans(offset: ${'$'}offset, limit: ${'$'}limit) { totalCount values { __typename ...loanFragment ...loanUserBalanceDetailsFragment } } } }  fragment loanFragment on LoanBasic { __typename id status name use loanAmount plannedExpirationDate loanFundraisingInfo { fundedAmount reservedAmount } image { loan_retina: url(presetSize: loan_retina) loan_thumbnail_retina: url(presetSize: loan_thumbnail_retina) } geocode { latitude longitude country { name isoCode geocode { latitude longitude } } } isMatchable matcherName matchRatio matchingText ... on LoanPartner { partner { id name } } delinquent }  fragment loanUserBalanceDetailsFragment on LoanBasic { userProperties { loanBalance { amountPurchasedByLender amountRepaidToLender currencyLossToLender } } }"
  }
}
