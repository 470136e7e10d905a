/*
 * Defines the UserRepaymentsByMonth GraphQL query, which reads the expected repayments of the `my`
 * user account for a year and month, paged by offset and limit. In serializeVariables,
 * UserRepaymentsByMonthQueryAdapter writes the four variables. In adapter(),
 * UserRepaymentsDataAdapter parses the response into the nested Data, My, UserAccount,
 * ExpectedRepaymentsDetail and Loan classes. That tree mirrors the selection set in
 * OPERATION_DOCUMENT.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.UserRepaymentsByMonthQueryAdapter
import app.graphql.adapters.UserRepaymentsDataAdapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import h5.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import java.util.Date

/**
 * Every variable defaults to Optional.Absent, so a bare UserRepaymentsByMonthQuery() passes no
 * filter or paging values to the adapter.
 */
data class UserRepaymentsByMonthQuery(
    val year: Optional<Int?> = Optional.Absent,
    val month: Optional<Int?> = Optional.Absent,
    val offset: Optional<Int?> = Optional.Absent,
    val limit: Optional<Int?> = Optional.Absent,
) : Query<UserRepaymentsByMonthQuery.Data> {
  /**
   * The data adapter must build the classes below in the same shape as the selection set.
   */
  override fun adapter(): Adapter<Data> = UserRepaymentsDataAdapter.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "484f47bd8f45ab67f47ac00e71e2d471f6b31ff104bf464c2e2d75affb415cc5"

  override fun name(): String = "UserRepaymentsByMonth"


  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UserRepaymentsByMonthQueryAdapter.toJson(writer, customScalarAdapters, this)
  }


  data class Data(
    val my: My?,
  ) : Operation.Data

  data class My(
    val userAccount: UserAccount?,
  )

  data class UserAccount(
    val expectedRepaymentsDetail: List<ExpectedRepaymentsDetail?>?,
  )

  data class ExpectedRepaymentsDetail(
    val repaymentDate: Date?,
    val userAmount: String?,
    val loan: Loan?,
  )

  data class Loan(
    val id: Int,
    val name: String,
    val image: Image,
    val userProperties: UserProperties?,
  )

  data class Image(
    val url: String?,
  )

  data class UserProperties(
    val loanBalance: LoanBalance?,
  )

  data class LoanBalance(
    val amountPurchasedByLender: String?,
    val amountRepaidToLender: String?,
  )

  companion object {
    /**
     * A getter builds the string on each access. A field added to this document also needs a
     * matching property above and matching handling in the data adapter.
     */
    val OPERATION_DOCUMENT: String
      get() = "query UserRepaymentsByMonth(\$year: Int, \$month: Int, \$offset: Int, \$limit: Int) { my { userAccount { expectedRepaymentsDetail(year: \$year, month: \$month, offset: \$offset, limit: \$limit) { repaymentDate userAmount loan { id name image { url(presetSize: loan_thumbnail_retina) } userProperties { loanBalance { amountPurchasedByLender amountRepaidToLender } } } } } } }"
  }
}
