/*
 * Defines the UserRepaymentsByYear GraphQL query, which reads yearly totals of expected repayments
 * for the `my` user account. UserRepaymentsByYearQueryAdapter writes the year list and findNext
 * flag. UserRepaymentsByYearDataAdapter parses the response into Data, My, UserAccount and
 * ExpectedRepaymentsByYear.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.UserRepaymentsByYearDataAdapter
import app.graphql.adapters.UserRepaymentsByYearQueryAdapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import h5.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import java.util.Date

data class UserRepaymentsByYearQuery(
    val year: Optional<List<Int?>?> = Optional.Absent,
    val findNext: Optional<Boolean?> = Optional.Absent,
) : Query<UserRepaymentsByYearQuery.Data> {
  override fun adapter(): Adapter<Data> = UserRepaymentsByYearDataAdapter.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "9cfa87188c623dd27e15ba129485dcaf2ffd8a28ac1f65d7939ed5cc78142142"

  override fun name(): String = "UserRepaymentsByYear"


  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Both Optional properties go to the adapter, which writes them as the $year and $findNext
    // variables.
    UserRepaymentsByYearQueryAdapter.toJson(writer, customScalarAdapters, this)
  }


  data class Data(
    val my: My?,
  ) : Operation.Data

  data class My(
    val userAccount: UserAccount?,
  )

  data class UserAccount(
    val expectedRepaymentsByYear: List<ExpectedRepaymentsByYear?>?,
  )

  data class ExpectedRepaymentsByYear(
    val repaymentDate: Date?,
    val userRepayments: String?,
    val loansMakingRepayments: Int?,
  )

  companion object {
    /**
     * The selection set here must match the properties of ExpectedRepaymentsByYear for the data
     * adapter to fill them.
     */
    val OPERATION_DOCUMENT: String
      get() = "query UserRepaymentsByYear(\$year: [Int], \$findNext: Boolean) { my { userAccount { expectedRepaymentsByYear(year: \$year, findNext: \$findNext) { repaymentDate userRepayments loansMakingRepayments } } } }"
  }
}
